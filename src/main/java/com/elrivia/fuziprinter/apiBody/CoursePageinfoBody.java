/*
 * Carries two page ids for a course request, courseResourcePageInfoId and configSourcePageId, and
 * has only the implicit no-argument constructor.
 */
package com.elrivia.fuziprinter.apiBody;

public class CoursePageinfoBody {


    /**
     * Both ids are boxed Integers, so an id that was never set stays null rather than 0.
     */
    private Integer courseResourcePageInfoId;


    private Integer configSourcePageId;



    public Integer getCourseResourcePageInfoId() {
        return courseResourcePageInfoId;
    }

    public void setCourseResourcePageInfoId(Integer courseResourcePageInfoId) {
        this.courseResourcePageInfoId = courseResourcePageInfoId;
    }

    public Integer getConfigSourcePageId() {
        return configSourcePageId;
    }

    public void setConfigSourcePageId(Integer configSourcePageId) {
        this.configSourcePageId = configSourcePageId;
    }

}
