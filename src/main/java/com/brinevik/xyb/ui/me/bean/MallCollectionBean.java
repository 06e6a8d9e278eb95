/*
 * Wraps one favourited goods item, whose data sits in XybMallGoodsBean and is null until set.
 */
package com.brinevik.xyb.ui.me.bean;

/**
 * 商城收藏: 收藏的商品
 */
public class MallCollectionBean {
    private XybMallGoodsBean xybMallGoods;

    public XybMallGoodsBean getXybMallGoods() {
        return xybMallGoods;
    }

    public void setXybMallGoods(XybMallGoodsBean xybMallGoods) {
        this.xybMallGoods = xybMallGoods;
    }
}
