/*
 * Shows or hides the soft keyboard through InputMethodManager. Showing first makes the field
 * focusable and focused; hiding uses the window token of the activity's focused view.
 */
package com.elrivia.fuziprinter.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘的弹出与收起。
 */
public final class EditTextUtil {

    private EditTextUtil() {
    }

    /**
     * 让输入框获得焦点并弹出软键盘。
     */
    public static void showSoftInputFromWindow(Context context, EditText editText) {
        // Focus is granted before showSoftInput because the input method opens only for the view
        // that holds focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 收起 Activity 当前焦点控件的软键盘；context 不是 Activity 或没有焦点控件时不做任何事。
     */
    public static void closeKeybord(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        View focus = ((Activity) context).getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            // Flag 0 hides the keyboard however it was shown, not only when it was shown
            // implicitly.
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
