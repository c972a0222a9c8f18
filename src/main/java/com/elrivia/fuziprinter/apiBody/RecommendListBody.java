/*
 * Request body of the recommended list, built through setters: four filter lists plus the page
 * number and page size. A filter list that is never set stays null, and unset page fields stay 0.
 */
package com.elrivia.fuziprinter.apiBody;

import java.util.List;

/**
 * Filters and paging of the recommended list: the selected subjects, grades, terms and modules.
 */
public class RecommendListBody {
    private List<String> subjects;
    private List<String> grades;
    private List<String> terms;
    private List<String> modules;
    private int pageNum;
    private int pageSize;

    /**
     * The list is stored by reference, so later changes the caller makes to it show up here.
     */
    public void setSubjects(List<String> subjects) {
        this.subjects = subjects;
    }

    public void setGrades(List<String> grades) {
        this.grades = grades;
    }

    public void setTerms(List<String> terms) {
        this.terms = terms;
    }

    public void setModules(List<String> modules) {
        this.modules = modules;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
