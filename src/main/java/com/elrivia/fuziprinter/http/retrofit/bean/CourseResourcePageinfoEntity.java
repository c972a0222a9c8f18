/*
 * Wraps a response whose "data" key holds a list of CourseResourcePageinfoBean, on top of the
 * BaseBean fields.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elrivia.fuziprinter.base.BaseBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseResourcePageinfoEntity extends BaseBean {


    /**
     * This is null when the key is absent, not an empty list.
     */
    private List<CourseResourcePageinfoBean> data;

    public List<CourseResourcePageinfoBean> getData() {
        return data;
    }

    public void setData(List<CourseResourcePageinfoBean> data) {
        this.data = data;
    }
}
