/*
 * Request body for one page of the activity centre list; the fields are set once in the
 * constructor and have no getters.
 */
package com.elrivia.fuziprinter.apiBody;

/**
 * 活动中心列表的分页参数。
 */
public class ActivityCenterBody {
    private int pageNum;
    private int pageSize;

    public ActivityCenterBody(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
