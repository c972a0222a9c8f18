/*
 * A confirmation dialog with a close image and a confirm button. The close image only dismisses
 * it. The confirm button first calls the optional onSureClickListener, then dismisses. Its views
 * are looked up by hand with findViewById rather than through a generated binding.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseDialogFragment;

public class TestPaperRedoDialog extends BaseDialogFragment {
    private ImageView closeIg;
    private QMUIRoundButton sureBtn;
    private onSureClickListener clickListener;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_test_paper_redo;
    }

    @Override
    protected void initView(View view) {
        // findViewById returns null for an id missing from the layout, so the setOnClickListener
        // calls below would then throw NullPointerException.
        closeIg = view.findViewById(R.id.dialog_test_paper_close);
        sureBtn = view.findViewById(R.id.dialog_test_paper_sure_btn);
        closeIg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional; the dialog closes either way, after the listener has
                // run.
                if (clickListener != null) {
                    clickListener.onSureClick();
                }
                dismiss();
            }
        });
    }

    public interface onSureClickListener {
        void onSureClick();
    }


    /**
     * Must be called before the user taps the confirm button, or the tap only closes the dialog.
     */
    public void setClickListener(onSureClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
