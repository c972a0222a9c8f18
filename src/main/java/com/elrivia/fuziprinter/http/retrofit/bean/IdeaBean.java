/*
 * Reply of the submit-feedback call, holding only the status msg and code as the server sends
 * them.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * @function: 提交意见反馈
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IdeaBean extends BaseBean {

    private String msg;
    private String code;

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }
}
