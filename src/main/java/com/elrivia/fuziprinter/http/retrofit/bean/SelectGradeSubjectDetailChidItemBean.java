package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * A catalogue node under a subject detail; its children are nodes of the same kind. open and
 * selected are screen state only.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SelectGradeSubjectDetailChidItemBean {
    private int id;
    private String courseName;
    private List<SelectGradeSubjectDetailChidItemBean> children;
    private boolean open;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getCourseName() {
        return courseName;
    }

    public List<SelectGradeSubjectDetailChidItemBean> getChildren() {
        return children;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
