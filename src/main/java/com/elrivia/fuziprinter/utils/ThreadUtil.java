/*
 * Routes work either to the background pools from ThreadPoolManager or onto the Android main
 * thread through a Handler bound to the main Looper.
 */
package com.elrivia.fuziprinter.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 线程的调度管理
 */
public class ThreadUtil {

    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 子线程中执行（运行在子线程中）
     *
     * @param runnable 需要执行的任务
     */
    public static void runOnBackThread(Runnable runnable) {
        ThreadPoolManager.getInstance().createLongThreadPool().execute(runnable);
    }

    public static void runOnShortThead(Runnable runnable){
        ThreadPoolManager.getInstance().createShortThreadPool().execute(runnable);
    }

    /**
     * 判断当前线程是否是主线程
     *
     * @return 是/否
     */
    public static boolean isUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 主线程中执行（运行在主线程中）
     * 当前为主线程时直接执行，否则通过主线程Handler投递
     *
     * @param runnable 需要执行的任务
     */
    public static void runOnUIThread(Runnable runnable) {
        // On the main thread the task runs at once, before this method returns. From any other
        // thread it is only queued and runs later.
        if (isUiThread()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
