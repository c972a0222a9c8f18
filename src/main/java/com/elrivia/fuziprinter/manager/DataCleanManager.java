/*
 * Measures and empties the app's internal and external cache directories. getTotalCacheSize adds
 * up file sizes recursively and formats the total in 1024-based units; clearAllCache deletes
 * recursively. Both use the external directory only while external storage reports as mounted.
 */
package com.elrivia.fuziprinter.manager;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 设置页的缓存：应用内部缓存目录和外部缓存目录。
 */
public final class DataCleanManager {

    private DataCleanManager() {
    }

    /**
     * 两个缓存目录的总大小，格式如 "0K"、"512.00KB"、"1.50MB"、"2.00GB"
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * 删除两个缓存目录里的全部内容（目录本身保留）
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * Works depth first, removing a subdirectory's children before the subdirectory, because
     * File.delete fails on a non-empty directory; a failed delete is silently ignored.
     */
    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        // listFiles returns null on an I/O error or when dir is not a directory, and then nothing
        // is deleted.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    /**
     * Adds up file lengths recursively; a null or missing path counts as 0, and directories add
     * nothing of their own.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String getFormatSize(long size) {
        // Example: 1,572,864 bytes is 1536 KB and then 1.5 MB, so the result is "1.50MB"; anything
        // under 1024 bytes gives "0K".
        double kiloByte = size / 1024d;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, RoundingMode.HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, RoundingMode.HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, RoundingMode.HALF_UP).toPlainString() + "GB";
    }
}
