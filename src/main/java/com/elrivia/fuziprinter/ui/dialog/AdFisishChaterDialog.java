/*
 * Shows a dialog reporting that a chapter is complete, with the chapter name in book-title
 * brackets and the completion percentage as plain text. Both values come from newInstance, and
 * initView writes them into the bound views. The single confirm button only dismisses the dialog.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseDialogFragment;
import com.elrivia.fuziprinter.http.retrofit.bean.AdvertisementChaterBean;

/**
 * desc   : 广告完成章节进度
 */
public class AdFisishChaterDialog extends BaseDialogFragment {


    private AdvertisementChaterBean bean;
    /**
     * Shown exactly as Java formats a double; for example 50.0 appears as "50.0", and the unset
     * default appears as "0.0".
     */
    private double completePercent;

    @BindView(R.id.ad_finish_chapter_name_tv)
    TextView chaterNameTv;
    @BindView(R.id.ad_finish_chapter_progress_tv)
    TextView chapterProgressTv;

    public static AdFisishChaterDialog newInstance(AdvertisementChaterBean bean, double completePercent) {
        AdFisishChaterDialog dialog = new AdFisishChaterDialog();
        dialog.bean = bean;
        dialog.completePercent = completePercent;
        return dialog;
    }

    @Override
    protected void initView(View view) {
        // The name is shown only when the bean exists and its chapter name is non-empty; otherwise
        // the name view is hidden.
        if (bean != null && !TextUtils.isEmpty(bean.getChapterName()) && chaterNameTv != null) {
            // Wraps the name in book-title brackets, so a chapter named X shows as 《X》.
            chaterNameTv.setText("《" + bean.getChapterName() + "》");
            chaterNameTv.setVisibility(View.VISIBLE);
        } else {
            chaterNameTv.setVisibility(View.GONE);
        }
        if (chapterProgressTv != null) {
            chapterProgressTv.setText("" + completePercent);
        }
    }

    /**
     * Only the confirm button is routed here, so the default branch is never reached through this
     * binding.
     */
    @OnClick({R.id.ad_finish_chapter_sure_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ad_finish_chapter_sure_btn:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_ad_fisish_chater;
    }
}
