package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * @function: 删除数据 / 删除设备成员
 * Reply of both postDeleteData and postDeletePersion.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeleteDataBean extends BaseBean {

    private String msg;
    private String code;

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }
}
