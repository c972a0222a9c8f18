/*
 * Shows a print-interrupted dialog with close and print-again buttons: close reports cancelPrint,
 * print again reports connectprintagain, and both then dismiss. The listener is held in a static
 * field set through setDataCallBack, so one registration serves every instance and stays in place
 * after the dialog closes.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseDialogFragment;

public class PrintFail_Interrupt_ProgressDialog extends BaseDialogFragment {

    @BindView(R.id.btn_connect_ig)
    ImageView igss;
    @BindView(R.id.print_again)
    TextView print_again;
    @BindView(R.id.bnt_close)
    TextView closeprint;

    public static PrintFail_Interrupt_ProgressDialog newInstance() {
        PrintFail_Interrupt_ProgressDialog dialog = new PrintFail_Interrupt_ProgressDialog();
        return dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_print_process_print_fail_interrupt;
    }

    @Override
    protected void initView(View view) {
        // Cancel is reported before the dialog closes; with no callback, the button only
        // dismisses.
        closeprint.setOnClickListener(view1 -> {
            if (dataCallBack != null) dataCallBack.cancelPrint();
            dismiss();
        });
        // The retry request goes out first, then this dialog closes.
        print_again.setOnClickListener(view1 -> {
            if (dataCallBack != null) dataCallBack.connectprintagain();
            dismiss();
        });

    }

    public interface DataCallBack {
        void cancelPrint();

        void connectprintagain();
    }

    /**
     * Shared across instances; setting it again replaces the previous listener, and null leaves
     * both buttons only closing the dialog.
     */
    public static PrintFail_Interrupt_ProgressDialog.DataCallBack dataCallBack;

    public static void setDataCallBack(PrintFail_Interrupt_ProgressDialog.DataCallBack dataCallBack) {
        PrintFail_Interrupt_ProgressDialog.dataCallBack = dataCallBack;
    }
}
