/*
 * Wraps a list of CoursePreviewBean entries under the JSON property data, extending BaseBean; data
 * stays null when the property is missing.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elrivia.fuziprinter.base.BaseBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CoursePreviewEntity extends BaseBean {
   private List<CoursePreviewBean> data;

    public List<CoursePreviewBean> getData() {
        return data;
    }

    public void setData(List<CoursePreviewBean> data) {
        this.data = data;
    }
}
