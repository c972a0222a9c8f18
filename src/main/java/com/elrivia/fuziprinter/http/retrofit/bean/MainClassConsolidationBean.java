/*
 * Holds one string, read and written through getPicUrl and setPicUrl, with no Jackson annotation.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

public class MainClassConsolidationBean {

    private String PicUrl; //图片地址

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }
}
