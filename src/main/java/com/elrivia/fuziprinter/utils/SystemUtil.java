/*
 * Reads this app's versionCode and versionName from the PackageManager, using the application
 * context from BaseContent.getContext(). Both public methods go through one private lookup. They
 * fall back to 0 or an empty string when the package is not found.
 */
package com.elrivia.fuziprinter.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.elrivia.fuziprinter.application.BaseContent;

/**
 * 本应用的版本信息（取自安装包）。
 */
public final class SystemUtil {

    private SystemUtil() {
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo() {
        Context context = BaseContent.getContext();
        try {
            // Flag 0 asks for no extra package data, because only the version fields are read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
