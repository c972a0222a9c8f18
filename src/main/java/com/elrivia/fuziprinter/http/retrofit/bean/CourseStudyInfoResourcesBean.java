package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A search hit from the study info resources. courseStudyInfo, when present, carries the
 * preview image path shown instead of filePath.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseStudyInfoResourcesBean extends BaseSearchDataBean {
    private int fromType;
    private int id;
    private String fileName;
    private String filePath;
    private int printCount;
    private CourseStudyInfoBean courseStudyInfo;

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

    public CourseStudyInfoBean getCourseStudyInfo() {
        return courseStudyInfo;
    }

    /**
     * Preview of a study resource; filePath is relative to ApiUrl.BASE_PIC_URL.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CourseStudyInfoBean {
        private String filePath;

        public String getFilePath() {
            return filePath;
        }
    }
}
