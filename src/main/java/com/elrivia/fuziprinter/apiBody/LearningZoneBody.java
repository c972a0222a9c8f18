/*
 * Pairs a courseTreeId with a funcModule code, both given to the only constructor. Both are boxed
 * Integers, so either one stays null if a caller passes null.
 */
package com.elrivia.fuziprinter.apiBody;

public class LearningZoneBody {


    public LearningZoneBody(Integer courseTreeId, Integer funcModule) {
        this.courseTreeId = courseTreeId;
        this.funcModule = funcModule;
    }


    private Integer courseTreeId;


    private Integer funcModule;

    public Integer getCourseTreeId() {
        return courseTreeId;
    }

    public void setCourseTreeId(Integer courseTreeId) {
        this.courseTreeId = courseTreeId;
    }

    public Integer getFuncModule() {
        return funcModule;
    }

    public void setFuncModule(Integer funcModule) {
        this.funcModule = funcModule;
    }
}
