/*
 * Wraps one CoursePreviewFileDownBean under the JSON property data, extending BaseBean; data is
 * null when missing.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.elrivia.fuziprinter.base.BaseBean;

public class CoursePreviewFileDownEntity extends BaseBean {

    private CoursePreviewFileDownBean data;

    public CoursePreviewFileDownBean getData() {
        return data;
    }

    public void setData(CoursePreviewFileDownBean data) {
        this.data = data;
    }
}
