package com.elrivia.fuziprinter.http.retrofit.data;

/**
 * One banner picture. href is a web address (starting with http) or another link the
 * screen decides how to open.
 */
public class BannerData {
    private String thumb;
    private String name;
    private String href;

    public String getThumb() {
        return thumb;
    }

    public String getName() {
        return name;
    }

    public String getHref() {
        return href;
    }
}
