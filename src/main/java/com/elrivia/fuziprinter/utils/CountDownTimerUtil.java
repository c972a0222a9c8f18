/*
 * Runs a countdown on a text button through CountDownTimer callbacks. Each tick disables the
 * button and shows the seconds left, and finishing restores the text captured at construction. The
 * caller begins the countdown with the inherited start().
 */
package com.elrivia.fuziprinter.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复原文字并可再次点击。
 */
public class CountDownTimerUtil extends CountDownTimer {
    private final TextView mButton;
    private final CharSequence mOriginalText;

    /**
     * @param millisInFuture    总时长（毫秒），如 60000
     * @param countDownInterval 刷新间隔（毫秒），如 1000
     */
    public CountDownTimerUtil(TextView button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mButton = button;
        // The text is captured before the first tick overwrites it, so onFinish can put it back.
        this.mOriginalText = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mButton.setEnabled(false);
        mButton.setClickable(false);
        // 例如剩 59.6 秒显示 "60s后重新获取"
        mButton.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        mButton.setText(mOriginalText);
        mButton.setEnabled(true);
        mButton.setClickable(true);
    }
}
