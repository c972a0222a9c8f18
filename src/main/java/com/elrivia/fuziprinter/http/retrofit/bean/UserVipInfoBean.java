package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One VIP membership of the user; vipFlag is true while it is active.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserVipInfoBean {
    private int vipId;
    private boolean vipFlag;

    public int getVipId() {
        return vipId;
    }

    public boolean isVipFlag() {
        return vipFlag;
    }
}
