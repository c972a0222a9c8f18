/*
 * Query for one page of a user's orders, filled through the setters; any field left unset stays 0.
 */
package com.elrivia.fuziprinter.apiBody;

/**
 * 订单列表的查询参数。
 */
public class OrderListBody {
    private int limit;
    private int page;
    private int userId;
    private int payStatus;

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }
}
