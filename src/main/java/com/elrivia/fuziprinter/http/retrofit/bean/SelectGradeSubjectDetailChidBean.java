/*
 * Row level under SelectGradeSubjectDetailParentBean in the selection tree, holding its own list
 * of SelectGradeSubjectDetailChidItemBean entries.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elrivia.fuziprinter.base.BaseSelectGradeBean;

import java.util.List;

@JsonIgnoreProperties(
        ignoreUnknown = true
)
public class SelectGradeSubjectDetailChidBean extends BaseSelectGradeBean {

    private List<SelectGradeSubjectDetailChidItemBean> children;

    public List<SelectGradeSubjectDetailChidItemBean> getChildren() {
        return children;
    }

    public void setChildren(List<SelectGradeSubjectDetailChidItemBean> children) {
        this.children = children;
    }


    /**
     * Always false, marking this level as an ordinary row where the parent level reports true.
     */
    @Override
    public boolean isHeader() {
        return false;
    }
}
