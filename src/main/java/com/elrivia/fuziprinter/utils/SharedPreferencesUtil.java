/*
 * Wraps one private SharedPreferences file in static getters and setters for strings, ints,
 * booleans, longs and floats. getInstance stores the file handle in a shared static field, and
 * every other method reads or writes through it, so any call before getInstance throws a
 * NullPointerException. Writes use apply(), which updates the in-memory values at once and saves
 * them to disk in the background.
 */
package com.elrivia.fuziprinter.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * AppConfig 背后的键值存储。BaseContent.onCreate 里调用一次 getInstance(Context) 后，其余静态方法才可用。
 * 未写过的键读出默认值：字符串 ""，数字 0，布尔 false（getBooleanTrue 为 true）。
 */
public final class SharedPreferencesUtil {

    private static final String FILE_NAME = "fuziprinter_config";

    private static SharedPreferences sp;

    private SharedPreferencesUtil() {
    }

    /**
     * 打开应用私有的配置文件，只保留 application context。
     */
    public static void getInstance(Context context) {
        // Calling this again replaces the handle with one for the same file name, so repeated
        // calls are harmless.
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return sp.getString(key, "");
    }

    public static void setString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static int getInteger(String key) {
        return sp.getInt(key, 0);
    }

    public static void setInteger(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    /**
     * 未写过时为 true
     */
    public static Boolean getBooleanTrue(String key) {
        // The result is autoboxed from a primitive, so it is never null.
        return sp.getBoolean(key, true);
    }

    public static void setBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public static long getLong(String key) {
        return sp.getLong(key, 0L);
    }

    public static void setLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public static float getFloat(String key) {
        return sp.getFloat(key, 0f);
    }

    public static void setFloat(String key, float value) {
        sp.edit().putFloat(key, value).apply();
    }
}
