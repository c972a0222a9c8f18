/*
 * Selectable tree node whose name, id and selection flag live in BaseSelectGradeBean, with a list
 * of SelectGradeBean children added here. The four-argument constructor fills the inherited fields
 * through their setters and stores the given children list as is.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.elrivia.fuziprinter.base.BaseSelectGradeBean;

import java.util.List;

public class MainSelectSchoolBean extends BaseSelectGradeBean {

    private List<SelectGradeBean> children;

    public MainSelectSchoolBean() {
    }

    public MainSelectSchoolBean(String courseName, int id, Boolean isSelected, List<SelectGradeBean> children) {
        this.setCourseName(courseName);
        this.setId(id);
        this.setSelected(isSelected);
        this.children = children;
    }

    public List<SelectGradeBean> getChildren() {
        return children;
    }

    public void setChildren(List<SelectGradeBean> children) {
        this.children = children;
    }
}
