/*
 * Response envelope extending BaseBean whose data property is parsed into a list of
 * SelectGradeBean items; unknown JSON properties are ignored instead of raising an error.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elrivia.fuziprinter.base.BaseBean;

import java.util.List;

@JsonIgnoreProperties(
        ignoreUnknown = true
)
public class SelectGradeSubjectByXBEntity extends BaseBean {


    private List<SelectGradeBean> data;


    public List<SelectGradeBean> getData() {
        return data;
    }

    public void setData(List<SelectGradeBean> data) {
        this.data = data;
    }

}
