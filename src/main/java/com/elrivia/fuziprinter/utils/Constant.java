/*
 * Holds the app's directory paths, all built once at class load from the external storage root, so
 * they reflect the storage location at that moment.
 */
package com.elrivia.fuziprinter.utils;

import android.os.Environment;

/**
 * 外部存储上的目录，都以 "/" 结尾，用法为 Constant.X + 文件名。
 */
public final class Constant {

    /**
     * Read once during class initialisation; every path below is derived from it.
     */
    private static final String SDCARD = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * Every app folder sits under this one. For example, PATH_PIC_PATH resolves to the storage
     * root followed by /FuziPrinter/pic/.
     */
    private static final String APP_PATH = SDCARD + "/FuziPrinter/";

    /**
     * 下载的资料、转换得到的 PDF 及其页面图片（<文件名>/ 和 <文件名>/compress/）
     */
    public static String PATH_LIB_PATH = APP_PATH + "lib/";

    /**
     * 分享用的图片
     */
    public static String PATH_SHARE_PATH = APP_PATH + "share/";

    /**
     * 微信接收的文件
     */
    public static String PATH_WX_FILE = SDCARD + "/Android/data/com.tencent.mm/MicroMsg/Download/";

    /**
     * QQ 接收的文件
     */
    public static String PATH_QQ_FILE = SDCARD + "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv/";

    /**
     * 生成的打印位图
     */
    public static String PATH_PIC_PATH = APP_PATH + "pic/";

    /**
     * 网页截图
     */
    public static String PATH_PICTURE = APP_PATH + "picture/";

    /**
     * 裁剪后的图片
     */
    public static String PATH_CUT_PATH = APP_PATH + "cut/";

    private Constant() {
    }
}
