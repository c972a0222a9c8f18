/*
 * Response envelope extending BaseBean whose data array is parsed into SelectGradeSubjectBean
 * items, the subject level of the selection tree; unknown properties are ignored.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elrivia.fuziprinter.base.BaseBean;

import java.util.List;

@JsonIgnoreProperties(
        ignoreUnknown = true
)
public class SelectGradeSubjectEntity extends BaseBean {


    private List<SelectGradeSubjectBean> data;


    public List<SelectGradeSubjectBean> getData() {
        return data;
    }

    public void setData(List<SelectGradeSubjectBean> data) {
        this.data = data;
    }

}
