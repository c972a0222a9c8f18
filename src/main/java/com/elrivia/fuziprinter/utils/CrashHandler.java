/*
 * Logs each uncaught exception with its thread name, then passes it on to the default handler that
 * was installed when this object was created.
 */
package com.elrivia.fuziprinter.utils;

import android.util.Log;

/**
 * 未捕获异常处理：记录异常后交给原来的默认处理器（由它结束进程）。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = CrashHandler.class.getSimpleName();

    /**
     * 创建本处理器时系统原有的默认处理器
     */
    private final Thread.UncaughtExceptionHandler mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "线程 " + thread.getName() + " 未捕获异常", ex);
        // With no earlier handler, the exception is only logged and nothing in this method ends
        // the process.
        if (mDefaultHandler != null && mDefaultHandler != this) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
