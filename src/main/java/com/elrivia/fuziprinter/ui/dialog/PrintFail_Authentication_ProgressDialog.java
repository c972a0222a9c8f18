/*
 * Shows an authentication-failure dialog whose close button reports cancelPrint and whose second
 * text view reports onJumpShopCallBack; both then dismiss. The callback is held in a static field,
 * so one registration serves every instance.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseDialogFragment;

public class PrintFail_Authentication_ProgressDialog extends BaseDialogFragment {
    @BindView(R.id.rl_scan)
    TextView scan;
    @BindView(R.id.bnt_close)
    TextView closeprint;

    public static PrintFail_Authentication_ProgressDialog newInstance() {
        PrintFail_Authentication_ProgressDialog dialog = new PrintFail_Authentication_ProgressDialog();
        return dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_print_process_print_fail_authentication;
    }

    @Override
    protected void initView(View view) {
        closeprint.setOnClickListener(view1 -> {
            if (dataCallBack != null) dataCallBack.cancelPrint();
            dismiss();
        });
        // Notifies before dismissing; without a callback, the tap only closes.
        scan.setOnClickListener(view1 -> {
            if (dataCallBack != null) dataCallBack.onJumpShopCallBack();
            dismiss();
        });
    }

    /**
     * Implementations must provide all three methods, although only cancelPrint and
     * onJumpShopCallBack are called from this dialog's buttons.
     */
    public interface DataCallBack {
        void cancelPrint();
        void printagain();
        void onJumpShopCallBack();
    }

    public static DataCallBack dataCallBack;

    public static void setDataCallBack(DataCallBack dataCallBack) {
        PrintFail_Authentication_ProgressDialog.dataCallBack = dataCallBack;
    }
}
