package com.elrivia.fuziprinter.http.retrofit.bean;

import com.elrivia.fuziprinter.base.BaseBean;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Reply of the search: each SearchDataBean groups the hits of one module. The list stays null
 * when the reply has no data.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchDataEntity extends BaseBean {
    private List<SearchDataBean> data;

    public List<SearchDataBean> getData() {
        return data;
    }
}
