/*
 * Pairs a path string with a wxMiniprograId string; the only constructor sets both, and the
 * setters can change them later.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(
        ignoreUnknown = true
)
public class WXMiniPrograBean {
    public WXMiniPrograBean(String path, String wxMiniprograId) {
        this.path = path;
        this.wxMiniprograId = wxMiniprograId;
    }

    /**
     * Package-private, so other classes in this package can read or write the field directly
     * without going through the accessors.
     */
    String path;
    String wxMiniprograId;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getWxMiniprograId() {
        return wxMiniprograId;
    }

    public void setWxMiniprograId(String wxMiniprograId) {
        this.wxMiniprograId = wxMiniprograId;
    }


}
