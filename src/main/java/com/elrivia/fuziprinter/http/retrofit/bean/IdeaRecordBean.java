package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elrivia.fuziprinter.http.retrofit.data.IdeaRecordData;

import java.util.List;

/**
 * @function: 意见反馈记录（分页）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IdeaRecordBean extends BaseBean {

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
        private List<IdeaRecordData> data;

        public int getTotal() {
            return total;
        }

        public List<IdeaRecordData> getData() {
            return data;
        }
    }
}
