/*
 * Shows a dialog with one progress figure taken from a step of an advertisement's detail, and
 * closes when its confirm button is tapped. The step is handed in through newInstance and read
 * once in initView, and the text view is filled in by the matching binding class.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseDialogFragment;
import com.elrivia.fuziprinter.http.retrofit.bean.AdvertisementDetailBean;

public class AdUnGetRewardBoxDialog extends BaseDialogFragment {
    @BindView(R.id.ad_unget_rewardbox_progress_tv)
    TextView progressTv;
    /**
     * Set only by newInstance as a plain field, not through the arguments Bundle, so it is null if
     * the fragment is created any other way.
     */
    private AdvertisementDetailBean.StepsBean stepsBean;

    public static AdUnGetRewardBoxDialog newInstance(AdvertisementDetailBean.StepsBean stepsBean) {
        AdUnGetRewardBoxDialog fragment = new AdUnGetRewardBoxDialog();
        fragment.stepsBean = stepsBean;
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_ad_unget_rewardbox;
    }

    @Override
    protected void initView(View view) {
        // Either check failing skips filling the text and leaves the layout's default text in
        // place.
        if (stepsBean != null && progressTv != null) {
            // Appending an empty string turns the weight ratio into its text form.
            progressTv.setText(stepsBean.getWeightRatio() + "");
        }
    }

    @OnClick({R.id.ad_unget_rewardbox_progress_sure_btn})
    public void onClick(@NonNull View v) {
        if (v.getId() == R.id.ad_unget_rewardbox_progress_sure_btn) {
            dismiss();
        }
    }


}
