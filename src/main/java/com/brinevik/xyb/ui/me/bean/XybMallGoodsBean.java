/*
 * Goods data for one favourite: id, name, thumbnail, specification, use, price and sale flag.
 * Values are stored as set, with no checks.
 */
package com.brinevik.xyb.ui.me.bean;

/**
 * 收藏的商品
 */
public class XybMallGoodsBean {
    private String goodsId;
    private String name;
    private String thumbUrl;
    private String specification;
    private String use;
    /**
     * A double rather than text, so display code must format it; 19.9 turns into "19.9" by plain
     * concatenation, not "19.90".
     */
    private double sellPrice;
    /**
     * Defaults to 0 when never set, just as sellPrice defaults to 0.0.
     */
    private int isSale;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getUse() {
        return use;
    }

    public void setUse(String use) {
        this.use = use;
    }

    public double getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(double sellPrice) {
        this.sellPrice = sellPrice;
    }

    public int getIsSale() {
        return isSale;
    }

    public void setIsSale(int isSale) {
        this.isSale = isSale;
    }
}
