/*
 * Request body for one page of a catalogue node's resources; the setters let one instance be
 * reused for another node or for the next page.
 */
package com.elrivia.fuziprinter.apiBody;

/**
 * Paging parameters of the resources of one catalogue node.
 */
public class SubjectDetailBody {
    private int courseId;
    private int pageNum;
    private int pageSize;

    public SubjectDetailBody(int courseId, int pageNum, int pageSize) {
        this.courseId = courseId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
