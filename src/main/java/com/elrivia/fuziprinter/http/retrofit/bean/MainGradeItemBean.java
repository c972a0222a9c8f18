package com.elrivia.fuziprinter.http.retrofit.bean;

/**
 * A grade tile of the main page: its name and the drawable id of its picture.
 */
public class MainGradeItemBean {
    private String name;
    private Integer picId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getPicId() {
        return picId;
    }

    public void setPicId(Integer picId) {
        this.picId = picId;
    }
}
