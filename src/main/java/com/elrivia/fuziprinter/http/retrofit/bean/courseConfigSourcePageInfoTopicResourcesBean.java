package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 配置资源: a search hit from the configured page topic resources.
 * filePath is relative to ApiUrl.BASE_PIC_URL.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class courseConfigSourcePageInfoTopicResourcesBean extends BaseSearchDataBean {
    private int fromType;
    private int id;
    private String fileName;
    private String filePath;
    private int printCount;

    public int getFromType() {
        return fromType;
    }

    public int getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getPrintCount() {
        return printCount;
    }
}
