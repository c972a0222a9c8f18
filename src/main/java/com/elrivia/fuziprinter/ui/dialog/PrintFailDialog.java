/*
 * Shows a print-failure dialog with a cancel icon that only closes it and a rounded panel that
 * reports onJumpShopCallBack to a static callback before closing.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseDialogFragment;

public class PrintFailDialog extends BaseDialogFragment {

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.rl_scan)
    QMUIRoundRelativeLayout rlShop;

    public static PrintFailDialog newInstance() {
        PrintFailDialog dialog = new PrintFailDialog();
        return dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.pager_print_fail_dialog_layout;
    }

    @Override
    protected void initView(View view) {
        // Closing through the icon notifies no callback.
        ivCancel.setOnClickListener(view1 -> {
            dismiss();
        });
        rlShop.setOnClickListener(view1 -> {
            // With no callback registered, tapping the panel only closes the dialog.
            if (dataCallBack != null) dataCallBack.onJumpShopCallBack();
            dismiss();
        });
    }

    public interface DataCallBack {
        void onJumpShopCallBack();
    }

    /**
     * One listener shared by every instance, kept until setDataCallBack replaces it.
     */
    public static DataCallBack dataCallBack;

    public static void setDataCallBack(DataCallBack dataCallBack) {
        PrintFailDialog.dataCallBack = dataCallBack;
    }
}
