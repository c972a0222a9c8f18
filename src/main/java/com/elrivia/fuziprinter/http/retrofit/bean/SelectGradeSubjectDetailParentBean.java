/*
 * Header level of the detail part of the tree: it sits in SelectSubjectVersionBean's children and
 * holds SelectGradeSubjectDetailChidBean rows beneath it.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elrivia.fuziprinter.base.BaseSelectGradeBean;

import java.util.List;

@JsonIgnoreProperties(
        ignoreUnknown = true
)
public class SelectGradeSubjectDetailParentBean extends BaseSelectGradeBean {


    private List<SelectGradeSubjectDetailChidBean> children;

    public List<SelectGradeSubjectDetailChidBean> getChildren() {
        return children;
    }

    public void setChildren(List<SelectGradeSubjectDetailChidBean> children) {
        this.children = children;
    }

    /**
     * Always true, the counterpart of the child bean's false, so this level is treated as a
     * header.
     */
    @Override
    public boolean isHeader() {
        return true;
    }

}
