package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An award won by a user in an advertisement activity, scrolled on the detail page.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserAwardRecordBean {
    private String nickName;
    private String awardName;

    public String getNickName() {
        return nickName;
    }

    public String getAwardName() {
        return awardName;
    }
}
