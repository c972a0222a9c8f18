/*
 * Maps the subject detail reply that Jackson reads into page groups, each a named list of pages.
 * The only value not taken from the reply is each group's selection flag, which the screen flips
 * through setSelected. Unknown keys are skipped at every level.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.elrivia.fuziprinter.base.BaseBean;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Reply of the XBLibA subject detail: the page groups, each with its pages.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TestPaperSubjectDetailBean extends BaseBean {
    /**
     * Null when the reply has no data key.
     */
    private List<TestPaperSubjectDetailItemBean> data;

    public List<TestPaperSubjectDetailItemBean> getData() {
        return data;
    }

    /**
     * A page group. isSelected is screen state and starts false, as in TestPaperSubjectBean.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class TestPaperSubjectDetailItemBean {
        private String pageName;
        /**
         * Null when a group has no pageInfos key, so loops over it need a null check.
         */
        private List<PageInfosBean> pageInfos;
        /**
         * Starting at false means getSelected never returns null before the screen sets it. Being
         * a Boolean, it returns null only after setSelected(null).
         */
        private Boolean isSelected = false;

        public String getPageName() {
            return pageName;
        }

        public List<PageInfosBean> getPageInfos() {
            return pageInfos;
        }

        public Boolean getSelected() {
            return isSelected;
        }

        public void setSelected(Boolean isSelected) {
            this.isSelected = isSelected;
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
}
