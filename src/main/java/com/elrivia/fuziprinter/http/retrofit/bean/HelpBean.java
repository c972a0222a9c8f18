package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elrivia.fuziprinter.http.retrofit.data.HelpData;

import java.util.List;

/**
 * @function: 使用帮助（分页，可按关键字搜索）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HelpBean extends BaseBean {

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

    /**
     * One page of the list: the total as sent, and the items in data (null when the key is
     * absent).
     */
    public static class DataEntity {
        private int total;
        private List<HelpData> data;

        public int getTotal() {
            return total;
        }

        public List<HelpData> getData() {
            return data;
        }
    }
}
