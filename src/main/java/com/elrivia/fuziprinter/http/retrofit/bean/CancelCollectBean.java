/*
 * Reply of the cancel-collect call, holding only the status msg and code as the server sends them.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * @function: 取消收藏
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CancelCollectBean extends BaseBean {

    private String msg;
    private String code;

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }
}
