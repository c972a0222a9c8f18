/*
 * Holds the hide-parameters switches; data is read into a nested holder that is null when the key
 * is absent.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.elrivia.fuziprinter.base.BaseBean;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Reply of postHideParameters: data.image_homework switches the homework image feature.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HideParametersBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {
        /**
         * Boxed, so a missing key stays null rather than 0; check it before unboxing.
         */
        private Integer image_homework;

        public Integer getImage_homework() {
            return image_homework;
        }
    }
}
