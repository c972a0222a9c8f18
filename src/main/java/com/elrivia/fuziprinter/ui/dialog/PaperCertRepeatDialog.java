/*
 * Dialog for a repeated certification attempt. Its only control, the OK button, closes it and
 * informs no caller.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseDialogFragment;

public class PaperCertRepeatDialog extends BaseDialogFragment {

    public static PaperCertRepeatDialog newInstance(){
        return new PaperCertRepeatDialog();
    }

    @BindView(R.id.dialog_paper_cert_repeat_ok)
    QMUIRoundButton okBtn;


    @Override
    protected void initView(View rootView) {
        // Dismissing is the only effect of the button.
        okBtn.setOnClickListener(v -> dismiss());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.pager_cert_repeat_dialog_layout;
    }
}
