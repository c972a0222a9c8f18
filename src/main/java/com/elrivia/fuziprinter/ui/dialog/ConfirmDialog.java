/*
 * Shows a title and a message with confirm and cancel buttons, or with only confirm in single
 * mode. Callers chain newInstance, setContent and setIsSingle before showing, and initView applies
 * these to the views bound by ConfirmDialog_ViewBinding. Button taps report to a static
 * DataCallBack shared by every ConfirmDialog and then dismiss.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseDialogFragment;

public class ConfirmDialog extends BaseDialogFragment {

    /**
     * Static, so one callback serves all instances; the latest setDataCallBack call replaces it,
     * even for dialogs already showing.
     */
    public static ConfirmDialog.DataCallBack dataCallBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_mes)
    TextView tvMes;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.column_line)
    View columnLine;
    @BindView(R.id.tv_config)
    TextView tvConfig;

    /**
     * Held only in fields, not in the arguments Bundle, so a recreated dialog shows empty texts.
     */
    private String title;
    private String msg;
    private boolean isSingle = false;

    public static void setDataCallBack(ConfirmDialog.DataCallBack callback) {
        dataCallBack = callback;
    }

    public static ConfirmDialog newInstance() {
        return new ConfirmDialog();
    }

    /**
     * Returns the base type, so chaining a method that exists only on ConfirmDialog after this one
     * needs a cast.
     */
    public BaseDialogFragment setContent(String title, String msg) {
        this.title = title;
        this.msg = msg;
        return this;
    }


    public ConfirmDialog setIsSingle(boolean b) {
        this.isSingle = b;
        return this;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.confirm_dialog_layout;
    }


    @Override
    protected void initView(View view) {
        // Single mode hides the cancel button and the divider beside it; both branches set
        // visibility explicitly, so the result never depends on the layout's defaults.
        if (isSingle) {
            tvCancel.setVisibility(View.GONE);
            columnLine.setVisibility(View.GONE);
        } else {
            tvCancel.setVisibility(View.VISIBLE);
            columnLine.setVisibility(View.VISIBLE);
        }
        tvTitle.setText(title);
        tvMes.setText(msg);

        tvCancel.setOnClickListener(view1 -> {
            if (null != dataCallBack) {
                // Each callback receives a fixed label string and runs before the dialog is
                // dismissed.
                dataCallBack.onCancelCallBack("取消");
            }
            dismiss();
        });
        tvConfig.setOnClickListener(view1 -> {
            if (null != dataCallBack) {
                dataCallBack.onConfirmCallBack("确定");
            }
            dismiss();
        });

    }


    public static void setOnDismissListen() {
    }


    public interface DataCallBack {
        void onCancelCallBack(String info);

        void onConfirmCallBack(String info);
    }

}
