/*
 * Keeps one process-wide stack of open Activity instances so screens can be closed one by one or
 * all at once. Screens are pushed on creation and removed through finishActivity. Every method
 * that touches the stack is synchronized on the single instance, so calls from different threads
 * run one at a time.
 */
package com.elrivia.fuziprinter.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 已打开页面的栈：页面创建时 addActivity，销毁时 finishActivity，退出应用时 finishAllActivity。
 */
public class AppManager {
    /**
     * volatile lets the double-checked creation in getAppManager hand other threads a fully
     * constructed instance.
     */
    private static volatile AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 移出栈并关闭该页面。已在关闭或已销毁（如从 onDestroy 调用）的页面只移出栈，不再 finish。
     */
    public synchronized void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activityStack.remove(activity);
        // Because a screen that is already finishing or destroyed is not finished again, onDestroy
        // can safely call this for its own screen.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
    }

    /**
     * 关闭栈内全部页面并清空栈
     */
    public synchronized void finishAllActivity() {
        // 遍历副本：finish 可能引起 finishActivity 回调修改栈
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clearing afterwards also drops screens that were already finishing and so were skipped
        // in the loop.
        activityStack.clear();
    }
}
