/*
 * Maps a small JSON object with a numeric page amount and a string, ignoring any other keys.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GlobalBean {

    /**
     * A float holds the page amount, so fractional values survive the mapping.
     */
    private float pageAmount;
    private String global;

    public float getPageAmount() {
        return pageAmount;
    }

    public void setPageAmount(float pageAmount) {
        this.pageAmount = pageAmount;
    }

    public String getGlobal() {
        return global;
    }

    public void setGlobal(String global) {
        this.global = global;
    }
}
