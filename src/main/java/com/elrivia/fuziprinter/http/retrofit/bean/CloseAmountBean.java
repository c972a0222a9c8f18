/*
 * Reply of the close-account call, holding only the status msg and code as the server sends them.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * @function: 注销账号
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CloseAmountBean extends BaseBean {

    private String msg;
    private String code;

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }
}
