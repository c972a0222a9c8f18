package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elrivia.fuziprinter.http.retrofit.data.BannerData;

import java.util.List;

/**
 * @function: 导航图/广告图（typeid 选择位置）
 * data is null when the key is absent; check it before reading the list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BannerBean extends BaseBean {

    private String msg;
    private String code;
    private List<BannerData> data;

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public List<BannerData> getData() {
        return data;
    }
}
