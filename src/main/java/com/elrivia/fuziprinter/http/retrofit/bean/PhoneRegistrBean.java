package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * @function: 手机号注册
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PhoneRegistrBean extends BaseBean {

    private String msg;
    private String code;
    /**
     * Only code and msg are read. Declared as a list like the other code-only replies,
     * so the server sends [] (or null) here; a JSON object would fail the Gson parse.
     */
    private List<?> data;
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

    public void setData(List<?> data) {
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

    public List<?> getData() {
        return data;
    }

    public int getTime() {
        return time;
    }

    public String getUser() {
        return user;
    }
}
