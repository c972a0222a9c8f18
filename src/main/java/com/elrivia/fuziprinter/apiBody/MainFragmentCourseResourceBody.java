package com.elrivia.fuziprinter.apiBody;

/**
 * Paging parameters of the course resources of a main-page module.
 */
public class MainFragmentCourseResourceBody {
    private int moduleId;
    private int pageNum;
    private int pageSize;

    public MainFragmentCourseResourceBody(int moduleId, int pageNum, int pageSize) {
        this.moduleId = moduleId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
