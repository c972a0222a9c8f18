/*
 * Inflates the share layout under a theme the caller supplies and wires the cancel view to dismiss
 * the dialog; the other views in the layout get their click handling from the caller.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.elrivia.fuziprinter.R;

/**
 * 底部分享框（QQ / 微信）：两个分享入口rl_shared_qq、rl_shared_wx的点击和窗口位置由调用方设置，取消按钮关闭对话框
 */
public class ShareDialog extends Dialog {

    public ShareDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_share);
        findViewById(R.id.tv_shared_cancel).setOnClickListener(v -> dismiss());
    }
}
