package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One resource of a subject detail page (paged). filePath is relative to ApiUrl.BASE_PIC_URL;
 * courseStudyInfo, when present, gives the thumbnail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SubjectDetailBean {
    private int id;
    private String fileName;
    private String filePath;
    private String fileType;
    private int printCount;
    private CourseStudyInfoResourcesBean.CourseStudyInfoBean courseStudyInfo;

    public int getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileType() {
        return fileType;
    }

    public int getPrintCount() {
        return printCount;
    }

    public CourseStudyInfoResourcesBean.CourseStudyInfoBean getCourseStudyInfo() {
        return courseStudyInfo;
    }
}
