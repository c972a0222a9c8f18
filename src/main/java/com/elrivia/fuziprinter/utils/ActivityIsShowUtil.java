/*
 * Answers whether a named activity is on top of the current task. It asks ActivityManager for the
 * most recent running task, compares the class name of that task's top component, and returns
 * false wherever the information is missing.
 */
package com.elrivia.fuziprinter.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * 判断某个页面是否在前台。
 */
public final class ActivityIsShowUtil {

    private ActivityIsShowUtil() {
    }

    /**
     * 当前任务栈顶的 Activity 是否为 className。className 可以是完整类名，也可以是简单类名（如
     * MainActivity.class.getSimpleName()）。拿不到任务信息时返回 false。
     */
    public static boolean isForeground(Context context, String className) {
        if (context == null || className == null || className.isEmpty()) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // Only the most recent task is requested. On newer Android versions this deprecated call
        // reports only the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        ComponentName top = tasks.get(0).topActivity;
        if (top == null) {
            return false;
        }
        String topName = top.getClassName();
        // The dot prefix makes a simple name match only a whole segment. For example,
        // "MainActivity" matches "com.x.MainActivity" but not "com.x.OldMainActivity".
        return topName.equals(className) || topName.endsWith("." + className);
    }
}
