/*
 * Tells whether a path names nothing on disk, and treats a null or empty path as missing.
 */
package com.elrivia.fuziprinter.utils;

import java.io.File;

/**
 * 本地文件判断。
 */
public final class FileUtil {

    private FileUtil() {
    }

    /**
     * 文件不存在时返回 true，存在时返回 false；path 为空也返回 true。
     */
    public static boolean isFileMissing(String path) {
        if (path == null || path.isEmpty()) {
            return true;
        }
        return !new File(path).exists();
    }
}
