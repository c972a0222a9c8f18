package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * @function: 获取手机验证码
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PhoneCodeBean extends BaseBean {

    private String msg;
    private String code;
    private DataEntity data;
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

    public void setData(DataEntity data) {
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

    public DataEntity getData() {
        return data;
    }

    public int getTime() {
        return time;
    }

    public String getUser() {
        return user;
    }

    public static class DataEntity {
        /**
         * The code the server sent by SMS; kept as text, a number in the JSON is read as its digits.
         */
        private String code;

        public void setCode(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }
}
