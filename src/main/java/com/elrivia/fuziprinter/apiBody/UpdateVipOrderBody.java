package com.elrivia.fuziprinter.apiBody;

/**
 * Reports the payment result (tradeState) of the order with this trade number.
 */
public class UpdateVipOrderBody {
    private String outTradeNo;
    private String tradeState;

    public UpdateVipOrderBody(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setTradeState(String tradeState) {
        this.tradeState = tradeState;
    }
}
