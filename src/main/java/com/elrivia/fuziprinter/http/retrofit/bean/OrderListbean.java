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

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Double getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(Double orderMoney) {
        this.orderMoney = orderMoney;
    }

    public List<OrderGoodsListsBean> getOrderGoodsLists() {
        return orderGoodsLists;
    }

    public void setOrderGoodsLists(List<OrderGoodsListsBean> orderGoodsLists) {
        this.orderGoodsLists = orderGoodsLists;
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

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public Double getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(Double goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
    }
}
