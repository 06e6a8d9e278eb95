/*
 * Describes one product found by search: its id, full name, thumbnail, price as a String,
 * description and matched keywords. It has fewer fields than MallBean and keeps sellPrice as text.
 * A search hit therefore cannot stand in for a MallBean without copying and converting its fields.
 */
package com.brinevik.xyb.ui.mall.bean;

import java.util.List;

/**
 * 搜索到的一件商品; keys 为命中的关键词 (商品名里标色)
 */
public class SeaechMallListBean {

    private String goodsId;
    private String fullName;
    private String thumbUrl;
    private String sellPrice;
    private String desc;
    /**
     * Null until set, unlike the empty list that the wrapping MallGoodsListBean starts with, so
     * highlighting code must check for both null and empty.
     */
    private List<String> keys;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<String> getKeys() {
        return keys;
    }

    public void setKeys(List<String> keys) {
        this.keys = keys;
    }
}
