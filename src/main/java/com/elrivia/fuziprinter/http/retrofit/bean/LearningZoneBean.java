package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One resource of a learning zone. filePath is relative to ApiUrl.BASE_PIC_URL.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LearningZoneBean {
    private int resourceId;
    private String fileName;
    private String filePath;

    public int getResourceId() {
        return resourceId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }
}
