/*
 * Shows a reward dialog for one ad step, with the step's weight ratio as text and an optional
 * activity title above it. Both the step and the title come from newInstance, and initView copies
 * them into the bound views. The close icon and the confirm button both do nothing but dismiss the
 * dialog.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseDialogFragment;
import com.elrivia.fuziprinter.http.retrofit.bean.AdvertisementDetailBean;

/**
 * desc   : 广告获取奖励
 */
public class AdDetailGetStepRewardDialog extends BaseDialogFragment {

    /**
     * The step whose weight ratio is shown; when it is null, the progress text stays as the layout
     * defines it.
     */
    private AdvertisementDetailBean.StepsBean stepsBean;
    private String activityName;

    @BindView(R.id.ad_get_stepreward_progress_tv)
    TextView progressTv;
    @BindView(R.id.ad_get_stepreward_progress_title)
    TextView titleTv;

    public static AdDetailGetStepRewardDialog newInstance(AdvertisementDetailBean.StepsBean stepsBean, String activityName) {
        AdDetailGetStepRewardDialog dialog = new AdDetailGetStepRewardDialog();
        dialog.stepsBean = stepsBean;
        dialog.activityName = activityName;
        return dialog;
    }

    @Override
    protected void initView(View view) {
        if (stepsBean != null && progressTv != null) {
            // The string concatenation turns the numeric ratio into its default text form.
            progressTv.setText("" + stepsBean.getWeightRatio());
        }
        // A null or empty activity name hides the title view, so no empty header is shown.
        if (!TextUtils.isEmpty(activityName) && titleTv != null) {
            titleTv.setText(activityName);
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_ad_detail_get_stepreward;
    }


    /**
     * Both ids fall into the same branch, so either control closes the dialog.
     */
    @OnClick({R.id.ad_get_stepreward_close_ig, R.id.ad_get_stepreward_sure_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ad_get_stepreward_close_ig:
            case R.id.ad_get_stepreward_sure_btn:
                dismiss();
                break;
            default:
                break;
        }
    }
}
