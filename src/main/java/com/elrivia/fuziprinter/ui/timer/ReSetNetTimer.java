/*
 * Runs the same self-rescheduling Handler loop as the status timer, with a shorter first delay.
 * Ticks fall at about 3 s, 8 s and 13 s after creation. The static callback is shared by every
 * instance, while each instance's cancel removes its own Runnable.
 */
package com.elrivia.fuziprinter.ui.timer;

import android.os.Handler;
import android.os.Looper;

/**
 * 重新配网时轮询设备信息：创建即开始，3 秒后第一次、之后每 5 秒在主线程回调一次 ReSetNetCallBack，
 * 直到 cancel()（配网页自己在 60 秒后放弃）。回调是静态注册的，回给最后一次 setReSetNetCallBack 的对象。
 */
public class ReSetNetTimer {
    private static final long DELAY = 3 * 1000;
    private static final long PERIOD = 5 * 1000;

    private static ReSetNetCallBack reSetNetCallBack;

    /**
     * The main looper means the callback runs on the UI thread and can touch views directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (reSetNetCallBack != null) {
                reSetNetCallBack.onReSetNetCallBack();
            }
            handler.postDelayed(this, PERIOD);
        }
    };

    public ReSetNetTimer() {
        handler.postDelayed(tick, DELAY);
    }

    public static void setReSetNetCallBack(ReSetNetCallBack callBack) {
        reSetNetCallBack = callBack;
    }

    /**
     * 停止轮询，之后不再回调
     */
    public void cancel() {
        handler.removeCallbacks(tick);
    }

    public interface ReSetNetCallBack {
        void onReSetNetCallBack();
    }
}
