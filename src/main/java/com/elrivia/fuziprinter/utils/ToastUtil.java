/*
 * Shows short toasts at the default position and long toasts centred on screen. Each toast is
 * built and shown in a single call, with no shared state.
 */
package com.elrivia.fuziprinter.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 提示框。须在主线程调用。
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 屏幕居中显示的长提示
     */
    public static void showLongToastCenter(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        // Offsets of 0 and 0 keep the toast exactly at the centre.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
