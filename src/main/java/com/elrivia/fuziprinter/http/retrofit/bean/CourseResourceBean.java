package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One course resource of a main-page module (paged). The id opens SubjectDetailPreviewActivity.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseResourceBean {
    private int id;
    private String fileName;
    private String filePath;

    public int getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }
}
