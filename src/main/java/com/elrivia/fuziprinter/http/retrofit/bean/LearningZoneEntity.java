/*
 * Wraps a response whose "data" key holds a LearningZoneBean list, with unknown keys ignored; the
 * list is null when the key is absent.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elrivia.fuziprinter.base.BaseBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LearningZoneEntity extends BaseBean {
    private List<LearningZoneBean> data;

    public List<LearningZoneBean> getData() {
        return data;
    }

    public void setData(List<LearningZoneBean> data) {
        this.data = data;
    }
}
