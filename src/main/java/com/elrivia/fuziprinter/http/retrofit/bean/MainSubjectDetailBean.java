package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * A page group of the main subject list with the page infos shown under it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MainSubjectDetailBean {
    private String pageName;
    private List<PageInfosBean> pageInfos;

    public String getPageName() {
        return pageName;
    }

    public List<PageInfosBean> getPageInfos() {
        return pageInfos;
    }

    /**
     * One page; its id opens CourseResourcePageinfoActivity.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PageInfosBean {
        private int id;
        private String fileName;
        private String fileOriginPath;

        public int getId() {
            return id;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFileOriginPath() {
            return fileOriginPath;
        }
    }
}
