package com.elrivia.fuziprinter.http.retrofit;

/**
 * 接口链接管理类
 */

public class ApiUrl {
    /**
     * Retrofit rejects a base URL without a trailing slash; the Api paths are appended under v1/.
     */
    public static String BASE_URL = "https://app.printer-service.example/api/v1/";

    /**
     * Prefix of the relative file and picture paths in the other generation's replies (filePath,
     * fileUrl, resourceTopicPath …), which start with "/"; the files are served by the same host.
     */
    public static String BASE_PIC_URL = "https://app.printer-service.example";
}
