package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One printable file of a chapter. fileUrl is relative to ApiUrl.BASE_PIC_URL;
 * completeStatus 2 means printed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChapterFilesBean {
    private int id;
    private String fileName;
    private String fileUrl;
    private int completeStatus;

    public int getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getCompleteStatus() {
        return completeStatus;
    }
}
