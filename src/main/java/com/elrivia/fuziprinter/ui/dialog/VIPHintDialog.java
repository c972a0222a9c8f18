/*
 * A VIP prompt with a close image and a join button. Close dismisses the dialog. Join starts
 * VipOrderActivity and then dismisses, so the prompt is gone when the user returns. Clicks arrive
 * at onBindClick through the generated binding.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseDialogFragment;
import com.elrivia.fuziprinter.ui.activity.VipOrderActivity;

public class VIPHintDialog extends BaseDialogFragment {
    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_vip_hint;
    }

    public static VIPHintDialog newInstance(){
      return   new VIPHintDialog();
    }

    @Override
    protected void initView(View v) {
        ButterKnife.bind(v);
    }

    /**
     * Both ids are routed here, and the switch tells them apart.
     */
    @OnClick({R.id.iv_close, R.id.tv_join})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_join:
                // 跳转购买vip
                Intent intent = new Intent(getContext(), VipOrderActivity.class);
                startActivity(intent);
                // Dismissed after startActivity, so the prompt does not stay on screen behind the
                // order page.
                dismiss();
                break;
        }
    }
}
