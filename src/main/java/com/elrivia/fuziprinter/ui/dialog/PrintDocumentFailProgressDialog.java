/*
 * Shows a document-failure dialog whose close button reports cancelPrint to a static callback and
 * then dismisses. Implementations of its callback interface must provide both cancelPrint and
 * connectagain, though only the close button has a listener here.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseDialogFragment;

public class PrintDocumentFailProgressDialog extends BaseDialogFragment {
    @BindView(R.id.btn_connect_ig)
    ImageView igss;
    @BindView(R.id.btn_connect_tv)
    TextView tvss;
    @BindView(R.id.bnt_close)
    TextView closeprint;


    public static PrintDocumentFailProgressDialog newInstance() {
        PrintDocumentFailProgressDialog dialog = new PrintDocumentFailProgressDialog();
        return dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_print_process_document_fail;
    }

    @Override
    protected void initView(View view) {
        // The null check lets the dialog be shown with no callback registered; the button then
        // just closes it.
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
     * Static, so one registration serves every instance and outlives each dialog until it is
     * replaced.
     */
    public static PrintDocumentFailProgressDialog.DataCallBack dataCallBack;

    public static void setDataCallBack(PrintDocumentFailProgressDialog.DataCallBack dataCallBack) {
        PrintDocumentFailProgressDialog.dataCallBack = dataCallBack;
    }
}
