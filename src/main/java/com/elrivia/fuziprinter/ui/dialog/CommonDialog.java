/*
 * A reusable two-button prompt dialog that is set up through chained setters. The constructor
 * inflates the layout and wires both buttons once. Each setter returns the same dialog, so calls
 * can be chained before show(). Button clicks read the listener field at click time, so the
 * listener can be set or replaced after construction, and nothing here dismisses the dialog.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elrivia.fuziprinter.R;

/**
 * 通用提示框：标题、内容、取消/确定两个按钮，setSingle(true)时只留确定按钮。
 * 按钮点击交给OnClickBottomListener，对话框是否关闭由调用方决定
 */
public class CommonDialog extends Dialog {

    private TextView titleTv;
    private TextView messageTv;
    private TextView negativeTv;
    private View columnLine;
    private TextView positiveTv;
    private OnClickBottomListener onClickBottomListener;

    public CommonDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_common);
        titleTv = findViewById(R.id.common_dialog_title);
        messageTv = findViewById(R.id.common_dialog_message);
        negativeTv = findViewById(R.id.common_dialog_negative);
        columnLine = findViewById(R.id.common_dialog_column_line);
        positiveTv = findViewById(R.id.common_dialog_positive);
        // 没有设置标题时不显示标题栏
        titleTv.setVisibility(View.GONE);
        // The null check makes a click do nothing when no listener is set, and the dialog stays
        // open either way.
        positiveTv.setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onPositiveClick();
            }
        });
        negativeTv.setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onNegtiveClick();
            }
        });
    }

    /**
     * @param single true：只显示确定按钮
     */
    public CommonDialog setSingle(boolean single) {
        // The divider is hidden together with the negative button so the lone positive button has
        // no stray line beside it; passing false restores both.
        negativeTv.setVisibility(single ? View.GONE : View.VISIBLE);
        columnLine.setVisibility(single ? View.GONE : View.VISIBLE);
        return this;
    }

    public CommonDialog setTitle(String title) {
        titleTv.setText(title);
        // TextUtils.isEmpty treats both null and "" as empty, so either value hides the title view
        // again.
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public CommonDialog setMessage(String message) {
        messageTv.setText(message);
        return this;
    }

    public CommonDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        /**
         * 点击确定按钮
         */
        void onPositiveClick();

        /**
         * 点击取消按钮
         */
        void onNegtiveClick();
    }
}
