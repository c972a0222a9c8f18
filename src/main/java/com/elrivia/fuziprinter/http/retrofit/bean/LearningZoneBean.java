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

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
