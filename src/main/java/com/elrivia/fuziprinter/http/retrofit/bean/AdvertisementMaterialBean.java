package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The material an advertisement activity prints from; its id selects the chapters.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AdvertisementMaterialBean {
    private int id;
    private String materialCover;

    public int getId() {
        return id;
    }

    public String getMaterialCover() {
        return materialCover;
    }
}
