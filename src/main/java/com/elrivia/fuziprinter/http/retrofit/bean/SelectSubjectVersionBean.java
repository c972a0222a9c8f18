/*
 * Subject version level of the selection tree: it appears in SelectGradeSubjectBean's children and
 * holds SelectGradeSubjectDetailParentBean header nodes in its own children list.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elrivia.fuziprinter.base.BaseSelectGradeBean;

import java.util.List;

@JsonIgnoreProperties(
        ignoreUnknown = true
)
public class SelectSubjectVersionBean extends BaseSelectGradeBean {


    private List<SelectGradeSubjectDetailParentBean> children;

    public List<SelectGradeSubjectDetailParentBean> getChildren() {
        return children;
    }

    public void setChildren(List<SelectGradeSubjectDetailParentBean> children) {
        this.children = children;
    }
}
