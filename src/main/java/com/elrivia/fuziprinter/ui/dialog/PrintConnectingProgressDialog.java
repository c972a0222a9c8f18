/*
 * Shows a dialog while a printer connection is in progress, with a close button that reports
 * cancelPrint to a static callback and then dismisses. Only the close view gets a listener; the
 * image and text views are bound but left as the layout defines them.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseDialogFragment;

public class PrintConnectingProgressDialog extends BaseDialogFragment {
    @BindView(R.id.btn_connect_ig)
    ImageView igss;
    @BindView(R.id.btn_connect_tv)
    TextView tvss;
    @BindView(R.id.bnt_close)
    TextView closeprint;

    private int state = 0;

    public static PrintConnectingProgressDialog newInstance() {
        PrintConnectingProgressDialog dialog = new PrintConnectingProgressDialog();
        return dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_print_process_connecting;
    }

    @Override
    protected void initView(View view) {
        // Notifies before dismissing; when no callback is set, the button only closes the dialog.
        closeprint.setOnClickListener(view1 -> {
            if (dataCallBack != null) dataCallBack.cancelPrint();
            dismiss();
        });

    }

    public interface DataCallBack {
        void cancelPrint();
    }

    /**
     * Shared by every instance of this dialog and kept after dismissal until replaced, for example
     * with null.
     */
    public static DataCallBack dataCallBack;

    public static void setDataCallBack(DataCallBack dataCallBack) {
        PrintConnectingProgressDialog.dataCallBack = dataCallBack;
    }
}
