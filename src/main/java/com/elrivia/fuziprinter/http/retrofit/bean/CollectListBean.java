package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elrivia.fuziprinter.http.retrofit.data.CollectListData;

import java.util.List;

/**
 * @function: 收藏列表（分页）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CollectListBean extends BaseBean {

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
        private List<CollectListData> data;

        public int getTotal() {
            return total;
        }

        public List<CollectListData> getData() {
            return data;
        }
    }
}
