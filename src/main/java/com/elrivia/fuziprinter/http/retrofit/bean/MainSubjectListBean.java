/*
 * Wraps a reply whose data field is a list of MainSubjectDetailBean. Jackson skips unknown keys
 * and leaves data null when the key is absent.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elrivia.fuziprinter.base.BaseBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MainSubjectListBean extends BaseBean {
    private List<MainSubjectDetailBean> data;

    public List<MainSubjectDetailBean> getData() {
        return data;
    }

    public void setData(List<MainSubjectDetailBean> data) {
        this.data = data;
    }

}
