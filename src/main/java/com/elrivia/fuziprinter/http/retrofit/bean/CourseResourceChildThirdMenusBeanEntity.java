/*
 * Wraps a list of CourseResourceChildThirdMenusBean entries under data, extending BaseBean;
 * unknown properties are skipped, and data stays null rather than empty when absent.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elrivia.fuziprinter.base.BaseBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseResourceChildThirdMenusBeanEntity extends BaseBean {
    private List<CourseResourceChildThirdMenusBean> data;

    public List<CourseResourceChildThirdMenusBean> getData() {
        return data;
    }

    public void setData(List<CourseResourceChildThirdMenusBean> data) {
        this.data = data;
    }
}
