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

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * The code the server sent by SMS; kept as text, a number in the JSON is read as its digits.
         */
        private String code;

        public String getCode() {
            return code;
        }
    }
}
