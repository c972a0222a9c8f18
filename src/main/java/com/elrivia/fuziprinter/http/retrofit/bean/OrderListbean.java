package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * One order of the order list. orderType 1 is a resource purchase; other types are VIP.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderListbean {
    private String orderSn;
    private int orderType;
    private String createTime;
    private Double orderMoney;
    private List<OrderGoodsListsBean> orderGoodsLists;

    public String getOrderSn() {
        return orderSn;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Double getOrderMoney() {
        return orderMoney;
    }

    public List<OrderGoodsListsBean> getOrderGoodsLists() {
        return orderGoodsLists;
    }

    /**
     * A good of an order. goodsType 1 is a resource whose filePath is relative to ApiUrl.BASE_PIC_URL.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class OrderGoodsListsBean {
        private int goodsId;
        private String goodsName;
        private Double goodsPrice;
        private int goodsType;
        private String filePath;

        public int getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public Double getGoodsPrice() {
            return goodsPrice;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public String getFilePath() {
            return filePath;
        }
    }
}
