/*
 * A fixed dialog whose two bound views both just dismiss it. initView does nothing because the
 * layout needs no setup. A listener can be stored through setClicklister.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;

import butterknife.OnClick;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseDialogFragment;

public class SubjectBuyVipDilog extends BaseDialogFragment {

    private onBtnClicklister clicklister;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_subject_buy_vip;
    }

    @Override
    protected void initView(View v) {

    }

    /**
     * Both ids reach this method through the generated binding.
     */
    @OnClick({R.id.dialog_subject_buy_vip_tv, R.id.dialog_subject_buy_vip_close,})
    public void onClick(View view) {
        // Both cases end in dismiss, so either view simply closes the dialog.
        switch (view.getId()) {
            case R.id.dialog_subject_buy_vip_tv:
                dismiss();
                break;
            case R.id.dialog_subject_buy_vip_close:
                dismiss();
                break;
        }
    }

    public interface onBtnClicklister {
        void onBtnClick();
    }

    public void setClicklister(onBtnClicklister clicklister) {
        this.clicklister = clicklister;
    }
}
