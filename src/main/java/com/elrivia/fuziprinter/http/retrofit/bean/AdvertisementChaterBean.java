package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One chapter of an advertisement material. completeStatus 2 means the chapter is complete;
 * ids are compared with ==, so they stay primitive.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AdvertisementChaterBean {
    private int id;
    private int materialId;
    private String chapterName;
    private int completeStatus;

    public int getId() {
        return id;
    }

    public int getMaterialId() {
        return materialId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getCompleteStatus() {
        return completeStatus;
    }
}
