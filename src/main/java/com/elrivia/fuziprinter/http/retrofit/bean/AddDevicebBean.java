/*
 * Reply of the add-device call, holding only the status msg and code as the server sends them.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * @function: 添加设备
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddDevicebBean extends BaseBean {

    private String msg;
    private String code;

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }
}
