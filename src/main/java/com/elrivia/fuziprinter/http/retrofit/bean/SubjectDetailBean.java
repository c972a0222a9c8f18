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

    public void setId(int id) {
        this.id = id;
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

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public int getPrintCount() {
        return printCount;
    }

    public void setPrintCount(int printCount) {
        this.printCount = printCount;
    }

    public CourseStudyInfoResourcesBean.CourseStudyInfoBean getCourseStudyInfo() {
        return courseStudyInfo;
    }

    public void setCourseStudyInfo(CourseStudyInfoResourcesBean.CourseStudyInfoBean courseStudyInfo) {
        this.courseStudyInfo = courseStudyInfo;
    }
}
