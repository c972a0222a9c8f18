// Stand-in for iFlytek's ys core library (com.iflytek.ys.core.util.log.Logging): debug logging through android.util.Log.
package com.iflytek.ys.core.util.log;

import android.util.Log;

public final class Logging {
    private Logging() {
    }

    /** 调试日志总是开启 */
    public static boolean isDebugLogging() {
        return true;
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(tag, msg, tr);
    }
}
