/*
 * Shows a dialog while a document is being printed, with a close button that reports cancelPrint
 * to a static callback before dismissing. Implementations of its callback interface must supply
 * both cancelPrint and connectagain; only the close view is given a listener here.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseDialogFragment;

public class PrintDocumentProgressDialog extends BaseDialogFragment {

    @BindView(R.id.btn_connect_ig)
    ImageView igss;
    @BindView(R.id.btn_connect_tv)
    TextView tvss;
    @BindView(R.id.bnt_close)
    TextView closeprint;

    public static PrintDocumentProgressDialog newInstance() {
        PrintDocumentProgressDialog dialog = new PrintDocumentProgressDialog();
        return dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_print_process_document;
    }

    @Override
    protected void initView(View view) {
        // Notifies first, then closes; with no callback set, the click only dismisses.
        closeprint.setOnClickListener(view1 -> {
            if (dataCallBack != null) dataCallBack.cancelPrint();
            dismiss();
        });

    }

    public interface DataCallBack {
        void cancelPrint();
        void connectagain();
    }

    /**
     * Held statically, so every instance shares it and it remains registered after dismissal until
     * replaced.
     */
    public static PrintDocumentProgressDialog.DataCallBack dataCallBack;

    public static void setDataCallBack(PrintDocumentProgressDialog.DataCallBack dataCallBack) {
        PrintDocumentProgressDialog.dataCallBack = dataCallBack;
    }


}
