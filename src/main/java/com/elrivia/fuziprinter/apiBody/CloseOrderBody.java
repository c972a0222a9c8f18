package com.elrivia.fuziprinter.apiBody;

/**
 * Closes the order with this trade number.
 */
public class CloseOrderBody {
    private String outTradeNo;

    public CloseOrderBody(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }
}
