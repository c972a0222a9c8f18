/*
 * Middle level of a selection tree. MainSelectSchoolBean lists these as its children, and each one
 * lists SelectGradeUpBean children, while name, id and selection state come from
 * BaseSelectGradeBean.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elrivia.fuziprinter.base.BaseSelectGradeBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SelectGradeBean extends BaseSelectGradeBean {

    private List<SelectGradeUpBean> children;

    public List<SelectGradeUpBean> getChildren() {
        return children;
    }

    public void setChildren(List<SelectGradeUpBean> children) {
        this.children = children;
    }
}
