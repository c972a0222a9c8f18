package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * @function: 查询打印机固件是否有新版本
 * Non-null data means a newer firmware exists; null means none.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LatestVerBean extends BaseBean {

    private String msg;
    private String code;
    /**
     * Declared as a list like the sibling UpdateFirmwareBean; only its null check is read.
     */
    private List<?> data;

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public List<?> getData() {
        return data;
    }
}
