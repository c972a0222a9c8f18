package com.elrivia.fuziprinter.apiBody;

import java.util.List;

/**
 * A new order: the buyer, the order type (1 = resource), the total, the pay type and the goods.
 */
public class VipOrderBody {
    private int userId;
    private int orderType;
    private Double total;
    private String payType;
    private List<GoodsBean> goods;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * One good of the order; goodsType 1 is a resource.
     */
    public static class GoodsBean {
        private String goodsId;
        private String goodsName;
        private Double goodsPrice;
        private int goodsType;

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGoodsPrice(Double goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }
    }
}
