/*
 * A main-thread Handler repeats one Runnable: the constructor schedules it once, and each run
 * schedules itself again until cancel removes the pending post. The callback sits in a static
 * field that is read on every tick. Because of that, all instances share it, and setting it to
 * null silences the ticks without stopping them.
 */
package com.elrivia.fuziprinter.ui.timer;

import android.os.Handler;
import android.os.Looper;

/**
 * 设备页轮询默认打印机状态：创建即开始，每 10 秒在主线程回调一次 PrinterStatusCallBack，
 * 直到 cancel()。回调是静态注册的，总是回给最后一次 setPrinterStatusCallBack 的对象。
 */
public class PrinterStatusTimer {
    /**
     * 轮询间隔（毫秒）；首次回调也在一个间隔之后，进入页面时的第一次查询由页面自己发出
     */
    private static final long PERIOD = 10 * 1000;

    private static PrinterStatusCallBack printerStatusCallBack;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (printerStatusCallBack != null) {
                printerStatusCallBack.onPrinterStatusCallBack();
            }
            // Rescheduling after the callback gives ticks at about 10 s, 20 s, 30 s and so on
            // after creation.
            handler.postDelayed(this, PERIOD);
        }
    };

    public PrinterStatusTimer() {
        handler.postDelayed(tick, PERIOD);
    }

    public static void setPrinterStatusCallBack(PrinterStatusCallBack callBack) {
        printerStatusCallBack = callBack;
    }

    /**
     * 停止轮询，之后不再回调
     */
    public void cancel() {
        handler.removeCallbacks(tick);
    }

    public interface PrinterStatusCallBack {
        void onPrinterStatusCallBack();
    }
}
