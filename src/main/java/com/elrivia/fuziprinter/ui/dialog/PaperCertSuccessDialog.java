/*
 * Dialog confirming a successful certification. Its only control, the confirm button, closes it
 * without telling any caller.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseDialogFragment;

public class PaperCertSuccessDialog extends BaseDialogFragment {

    public static PaperCertSuccessDialog newInstance(){
        return new PaperCertSuccessDialog();
    }

    @BindView(R.id.dialog_paper_cert_success_sure)
    QMUIRoundButton successBtn;


    @Override
    protected void initView(View rootView) {
        // The button only dismisses; no result leaves the dialog.
        successBtn.setOnClickListener(v -> dismiss());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.pager_cert_success_dialog_layout;
    }
}
