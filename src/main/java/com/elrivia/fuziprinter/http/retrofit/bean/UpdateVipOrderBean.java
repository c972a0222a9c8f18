package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * State of an order after an update or close: 100000 paid, 100001 closed, 100002 refunded,
 * 100003 not paid, 100004 payment failed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateVipOrderBean {
    private int updateStatus;

    public int getUpdateStatus() {
        return updateStatus;
    }
}
