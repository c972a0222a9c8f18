/*
 * Asks the user to confirm a paper scan with a single button. Tapping it calls the registered
 * OnConfirmClickListener, if there is one, and then dismisses; the button is wired by the matching
 * binding class.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseDialogFragment;

public class ComfirmScanPaperDialog extends BaseDialogFragment {

    private OnConfirmClickListener confirmClickListener;

    /**
     * Returns this so that creating the dialog and setting the listener can be chained.
     */
    public ComfirmScanPaperDialog setConfirmClickListener(OnConfirmClickListener confirmClickListener){
        this.confirmClickListener = confirmClickListener;
        return this;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_comifrm_scan_paper;
    }


    /**
     * Left empty because the layout is static and the only click is bound by annotation.
     */
    @Override
    protected void initView(View view) {

    }

    @OnClick({R.id.dialog_paper_confirm_button})
    public void onClick(@NonNull View v) {
        if (v.getId() == R.id.dialog_paper_confirm_button ) {
            // With no listener set, the tap only closes the dialog.
            if(confirmClickListener!=null){
                confirmClickListener.onConfirmClick();
            }
            dismiss();
        }
    }


    public interface OnConfirmClickListener{
        void onConfirmClick();
    }
}
