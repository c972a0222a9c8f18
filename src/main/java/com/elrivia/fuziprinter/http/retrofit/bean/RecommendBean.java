/*
 * Maps one reply page that Jackson reads: a data list whose entries each carry an id, a name and a
 * picture path. Keys not declared at either level are skipped.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * One page of recommended resources.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecommendBean {
    /**
     * Stays null when the reply has no data key; an empty JSON array gives an empty list instead.
     */
    private List<RecommendEntity> data;

    public List<RecommendEntity> getData() {
        return data;
    }

    /**
     * A recommended resource; resourceTopicPath is relative to ApiUrl.BASE_PIC_URL.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class RecommendEntity {
        private int resourceId;
        private String resourceName;
        private String resourceTopicPath;

        public int getResourceId() {
            return resourceId;
        }

        public String getResourceName() {
            return resourceName;
        }

        public String getResourceTopicPath() {
            return resourceTopicPath;
        }
    }
}
