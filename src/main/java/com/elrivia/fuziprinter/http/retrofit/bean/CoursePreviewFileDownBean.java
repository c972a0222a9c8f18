package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The file behind a course preview: its relative path (downloaded from ApiUrl.BASE_PIC_URL) and
 * the module it belongs to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CoursePreviewFileDownBean {
    private String filePath;
    private int funcModule;

    public String getFilePath() {
        return filePath;
    }

    public int getFuncModule() {
        return funcModule;
    }
}
