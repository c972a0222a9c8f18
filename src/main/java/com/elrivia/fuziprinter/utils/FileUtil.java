package com.elrivia.fuziprinter.utils;

import java.io.File;

/**
 * 本地文件判断。
 */
public final class FileUtil {

    private FileUtil() {
    }

    /**
     * 注意返回值的含义：文件<b>不存在</b>时返回 true，存在时返回 false。所有调用处都按这个约定写
     * （例如 !isFileExit(path) 时直接打开已下载的文件，否则去下载；MediaStore 扫描时为 true 的跳过）。
     * path 为空也返回 true。
     */
    public static boolean isFileExit(String path) {
        if (path == null || path.isEmpty()) {
            return true;
        }
        return !new File(path).exists();
    }
}
