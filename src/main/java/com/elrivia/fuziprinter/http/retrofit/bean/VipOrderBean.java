/*
 * Holds the order-creation reply as Jackson reads it, with unknown keys skipped; each value is
 * kept as the text that was sent.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A created order with the WeChat Pay parameters that go into PayReq.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VipOrderBean {
    private String outTradeNo;
    private String prepayId;
    /**
     * Kept as a String, so a numeric timestamp in the JSON arrives as its digits rather than as a
     * number.
     */
    private String timestamp;
    private String nonceStr;
    private String sign;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getSign() {
        return sign;
    }
}
