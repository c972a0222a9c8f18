/*
 * Shows a dialog reporting that a chapter file is finished, with the completion percentage taken
 * from the progress bean. initView fills in the percentage and always hides the title view. The
 * close icon only dismisses the dialog; the confirm button dismisses it and then asks the listener
 * to move on to the next file. Set the listener with setListener before the user can click.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseDialogFragment;
import com.elrivia.fuziprinter.http.retrofit.bean.AdUpdateCompletionProgressBean;
import com.elrivia.fuziprinter.http.retrofit.bean.ChapterFilesBean;

/**
 * desc   : 广告完成章节文件,进度已经够了
 */
public class AdFisishChaterFileDialog extends BaseDialogFragment {

    private AdUpdateCompletionProgressBean progressBean;
    private ChapterFilesBean chapterFilesBean;
    /**
     * Optional callback; while it is null, the confirm button only dismisses the dialog.
     */
    private OnClickNextFileListener listener;

    @BindView(R.id.ad_finish_chater_file_progress_tv)
    TextView progressTv;
    @BindView(R.id.ad_finish_chater_file_progress_title)
    TextView titleTv;

    public static AdFisishChaterFileDialog newInstance(AdUpdateCompletionProgressBean progressBean, ChapterFilesBean chapterFilesBean) {
        AdFisishChaterFileDialog dialog = new AdFisishChaterFileDialog();
        dialog.progressBean = progressBean;
        dialog.chapterFilesBean = chapterFilesBean;
        return dialog;
    }

    @Override
    protected void initView(View view) {
        // A null progress bean leaves the progress text as the layout defines it.
        if (progressBean != null && progressTv != null) {
            // The string concatenation turns the percentage into its default text form.
            progressTv.setText("" + progressBean.getCompletePercent());
        }
        // The title is hidden whatever the beans hold.
        titleTv.setVisibility(View.GONE);
    }

    @OnClick({R.id.ad_finish_chapter_close_ig, R.id.ad_finish_chapter_sure_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ad_finish_chapter_close_ig:
                // Closing with the icon never notifies the listener, so only the confirm button
                // moves on to the next file.
                dismiss();
                break;
            case R.id.ad_finish_chapter_sure_btn:
                // Dismissing first closes this dialog before the listener starts the next step.
                dismiss();
                if (listener != null) {
                    listener.onClickNextFile();
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_ad_fisish_chater_file;
    }

    /**
     * Replaces any listener set earlier; passing null turns off the next-file notification.
     */
    public void setListener(OnClickNextFileListener listener) {
        this.listener = listener;
    }

    public interface OnClickNextFileListener {
        void onClickNextFile();
    }
}
