package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * @function: 添加收藏（文件 type 1 / 网址 type 2）
 * data.aid is the id of the new collect entry, used later to cancel or edit it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddCollectBean extends BaseBean {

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
        private int aid;

        public int getAid() {
            return aid;
        }
    }
}
