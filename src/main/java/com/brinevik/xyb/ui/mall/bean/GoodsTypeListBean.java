/*
 * Describes one product section of the mall home page: its recommendId, name, a num value and the
 * goods in it.
 */
package com.brinevik.xyb.ui.mall.bean;

import java.util.List;

/**
 * 商城首页商品分区
 */
public class GoodsTypeListBean {
    private String recommendId;
    private String name;
    /**
     * Independent of the goods list and 0 by default, so setting one does not change the other and
     * nothing here keeps num equal to goods.size().
     */
    private int num;
    private List<GoodsBean> goods;

    public String getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }
}
