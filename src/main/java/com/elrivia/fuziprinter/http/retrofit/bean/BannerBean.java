package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elrivia.fuziprinter.http.retrofit.data.BannerData;

import java.util.List;

/**
 * @function: 导航图/广告图（typeid 选择位置）
 * data is null when the key is absent; check it before reading the list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BannerBean extends BaseBean {

    private String msg;
    private String code;
    private List<BannerData> data;
    private int time;
    /**
     * A String, as in PhoneLoginBean: this call carries no user-token, so the server has
     * no user object to echo and sends a bare value.
     */
    private String user;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<BannerData> data) {
        this.data = data;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public List<BannerData> getData() {
        return data;
    }

    public int getTime() {
        return time;
    }

    public String getUser() {
        return user;
    }
}
