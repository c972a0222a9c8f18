/*
 * Dialog telling the user the paper is not certified. Its only control, the OK button, closes it
 * without telling any caller.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseDialogFragment;

public class PaperNotCertDialog extends BaseDialogFragment {

    public static PaperNotCertDialog newInstance(){
        return new PaperNotCertDialog();
    }

    @BindView(R.id.dialog_paper_not_cert_ok)
    QMUIRoundButton okBtn;


    @Override
    protected void initView(View rootView) {
        // Dismissing is the only effect of the button.
        okBtn.setOnClickListener(v -> dismiss());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.pager_not_cert_dialog_layout;
    }
}
