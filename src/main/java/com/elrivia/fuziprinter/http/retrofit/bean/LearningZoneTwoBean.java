package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A row of the second learning zone list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LearningZoneTwoBean {
    private String title;
    private int printCount;

    public String getTitle() {
        return title;
    }

    public int getPrintCount() {
        return printCount;
    }
}
