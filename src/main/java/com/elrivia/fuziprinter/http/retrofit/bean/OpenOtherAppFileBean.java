package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A file another app handed over (stored as JSON by AppConfig.setOtherAppFile).
 * type 2 only shows the path; fileType is checked for pdf, doc, ppt, xls and image kinds.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenOtherAppFileBean {
    private int type;
    private String fileType;
    private String filePath;

    public int getType() {
        return type;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFilePath() {
        return filePath;
    }
}
