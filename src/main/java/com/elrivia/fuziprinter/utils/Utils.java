/*
 * Converts between dp and pixels using the display density, reads the screen width, and opens a
 * URL in an external app. Each method works on its own. The conversions round to the nearest
 * integer by adding 0.5 before truncating.
 */
package com.elrivia.fuziprinter.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 尺寸换算、屏幕宽度和外部浏览器。
 */
public final class Utils {

    private Utils() {
    }

    public static int dp2px(Context context, int dp) {
        // The int argument is widened to float for dip2px.
        return dip2px(context, dp);
    }

    /**
     * dp 转像素，四舍五入
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Example: 15 dp at density 1.5 gives 22.5 + 0.5 = 23.0, which casts to 23 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 像素转 dp，四舍五入
     */
    public static int px2dip(Context context, int pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Example: 45 px at density 1.5 gives 30 + 0.5 = 30.5, which casts to 30 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 用系统浏览器打开链接；空链接或没有可处理的应用时不做任何事。
     */
    public static void openWeb(String url, Activity activity) {
        if (url == null || url.trim().isEmpty()) {
            return;
        }
        // The trimmed URL is parsed, so spaces around it never reach the intent.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
