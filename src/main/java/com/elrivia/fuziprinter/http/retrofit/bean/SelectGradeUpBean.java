/*
 * Level of the selection tree above SelectGradeSubjectBean: it extends BaseSelectGradeBean, and
 * its children list holds the subject nodes, which stays null when the JSON omits it.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elrivia.fuziprinter.base.BaseSelectGradeBean;

import java.util.List;

@JsonIgnoreProperties(
        ignoreUnknown = true
)
public class SelectGradeUpBean extends BaseSelectGradeBean {

    private List<SelectGradeSubjectBean> children;

    public List<SelectGradeSubjectBean> getChildren() {
        return children;
    }

    public void setChildren(List<SelectGradeSubjectBean> children) {
        this.children = children;
    }

}
