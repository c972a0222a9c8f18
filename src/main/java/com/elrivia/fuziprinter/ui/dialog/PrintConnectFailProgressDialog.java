/*
 * Shows a connection-failure dialog with two buttons, cancel and try again, each of which notifies
 * a callback and then closes the dialog. The callback is kept in a static field, so every instance
 * shares it and it stays set until replaced.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseDialogFragment;

public class PrintConnectFailProgressDialog extends BaseDialogFragment {


    @BindView(R.id.bnt_close)
    TextView closeprint;
    @BindView(R.id.connect_again)
    TextView connect_again;

    public static PrintConnectFailProgressDialog newInstance() {
        PrintConnectFailProgressDialog dialog = new PrintConnectFailProgressDialog();
        return dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_print_process_connect_fail;
    }

    @Override
    protected void initView(View view) {
        // The callback is read at click time, so it may be registered before or after the dialog
        // is shown; without one, the button only closes.
        closeprint.setOnClickListener(view1 -> {
            if (dataCallBack != null) dataCallBack.cancelPrint();
            dismiss();
        });
        connect_again.setOnClickListener(view1 -> {
            if (dataCallBack != null) dataCallBack.connectagain();
            dismiss();

        });
    }

    public interface DataCallBack {
        void cancelPrint();
        void connectagain();
    }

    /**
     * One listener for all instances; calling setDataCallBack again replaces it, and passing null
     * clears it.
     */
    public static PrintConnectFailProgressDialog.DataCallBack dataCallBack;

    public static void setDataCallBack(PrintConnectFailProgressDialog.DataCallBack dataCallBack) {
        PrintConnectFailProgressDialog.dataCallBack = dataCallBack;
    }
}
