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

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
