/*
 * Jackson-mapped node in the grade and subject selection tree. It extends BaseSelectGradeBean with
 * a subject version id and name, a version detail id and name, a display area string, and a list
 * of SelectSubjectVersionBean children for the next level down. JSON properties that no setter
 * here or in the base class matches are skipped instead of failing the parse.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elrivia.fuziprinter.base.BaseSelectGradeBean;

import java.util.List;

@JsonIgnoreProperties(
        ignoreUnknown = true
)
public class SelectGradeSubjectBean extends BaseSelectGradeBean {


    /**
     * Both ids start at -1, so when the response omits them the getters return -1 instead of 0.
     */
    private int SubjectVersionDetailId = -1;
    private String SubjectVersionDetailName;
    private String displayArea;
    private int SubjectVersionId = -1;
    private String SubjectVersionName;
    /**
     * Stays null when the response has no children property, so callers must check before
     * iterating.
     */
    private List<SelectSubjectVersionBean> children;


    public int getSubjectVersionDetailId() {
        return SubjectVersionDetailId;
    }

    public void setSubjectVersionDetailId(int SubjectVersionDetailId) {
        this.SubjectVersionDetailId = SubjectVersionDetailId;
    }

    public String getSubjectVersionDetailName() {
        return SubjectVersionDetailName;
    }

    public void setSubjectVersionDetailName(String SubjectVersionDetailName) {
        this.SubjectVersionDetailName = SubjectVersionDetailName;
    }

    public String getDisplayArea() {
        return displayArea;
    }

    public void setDisplayArea(String displayArea) {
        this.displayArea = displayArea;
    }

    public int getSubjectVersionId() {
        return SubjectVersionId;
    }

    public void setSubjectVersionId(int SubjectVersionId) {
        this.SubjectVersionId = SubjectVersionId;
    }

    public String getSubjectVersionName() {
        return SubjectVersionName;
    }

    public void setSubjectVersionName(String SubjectVersionName) {
        this.SubjectVersionName = SubjectVersionName;
    }

    public List<SelectSubjectVersionBean> getChildren() {
        return children;
    }

    public void setChildren(List<SelectSubjectVersionBean> children) {
        this.children = children;
    }

}
