package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A child of a school/grade node (schools, grades, volumes) as the grade picker shows it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GradeSubjectChildBean {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
