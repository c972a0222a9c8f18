/*
 * Response envelope extending BaseBean whose data array is parsed into TestPaperSubjectGradeBean
 * items. Each item holds a course name, a tree id, a record id, a tab id and a local selection
 * flag. Unknown JSON properties are skipped at both levels.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elrivia.fuziprinter.base.BaseBean;

import java.util.List;

/**
 * 学科实体类
 */
@JsonIgnoreProperties(
        ignoreUnknown = true
)
public class TestPaperSubjectBean extends BaseBean {

    private List<TestPaperSubjectGradeBean> data;

    public List<TestPaperSubjectGradeBean> getData() {
        return data;
    }

    public void setData(List<TestPaperSubjectGradeBean> data) {
        this.data = data;
    }


    /**
     * Static nested, so Jackson can build it with the implicit no-argument constructor without
     * needing an outer instance.
     */
    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static class TestPaperSubjectGradeBean {

        private String courseName;
        private int courseTreeId;
        private int id;
        /**
         * Boxed Boolean starting at false; setSelected accepts null, after which getSelected
         * returns null, and unboxing that value throws NullPointerException.
         */
        private Boolean isSelected = false;
        /**
         * Held as a String while the other ids are ints, so it is passed through as text and not
         * parsed as a number.
         */
        private String courseTabId;

        public Boolean getSelected() {
            return isSelected;
        }

        public void setSelected(Boolean selected) {
            isSelected = selected;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public int getCourseTreeId() {
            return courseTreeId;
        }

        public void setCourseTreeId(int courseTreeId) {
            this.courseTreeId = courseTreeId;
        }

        public String getCourseTabId() {
            return courseTabId;
        }

        public void setCourseTabId(String courseTabId) {
            this.courseTabId = courseTabId;
        }
    }

}
