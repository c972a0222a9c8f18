package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elrivia.fuziprinter.http.retrofit.data.LibSearchData;

import java.util.List;

/**
 * @function: 知识库搜索（分页）
 * Same path as LibArticleListBean, so both parse the same reply shape.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LibSearchBean extends BaseBean {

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
        private List<LibSearchData> data;

        public int getTotal() {
            return total;
        }

        public List<LibSearchData> getData() {
            return data;
        }
    }
}
