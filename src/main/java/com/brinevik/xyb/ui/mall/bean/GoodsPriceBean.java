/*
 * Holds one price entry, the value type of GoodsInfoBean's goodsPrice map: ids, several prices, a
 * thumbnail URL, times and inventory, all stored as strings. Only inventory is converted: it is
 * read as an int and written back as text. Every other getter returns the stored string unchanged.
 */
package com.brinevik.xyb.ui.mall.bean;

import android.text.TextUtils;

public class GoodsPriceBean {
    private String activePrice;
    private String addTime;
    /**
     * The prices stay as text, so comparing them as strings orders by characters: "10" sorts
     * before "9.9" because '1' precedes '9'.
     */
    private String costPrice;
    /**
     * A String here, unlike the int delFlag in GoodsBean.
     */
    private String delFlag;
    private String goodsId;
    /**
     * goodsPriceId and goodsPropertyId are kept as text alongside goodsId, and nothing here links
     * them to other beans.
     */
    private String goodsPriceId;
    private String goodsPropertyId;
    /**
     * Stored as text, but reachable only as an int through getInventory and setInventory.
     */
    private String inventory;
    private String memberPrice;
    private String originalPrice;
    private String sellPrice;
    private String specialPrice;
    private String thumbUrl;
    private String updateTime;

    public String getActivePrice() {
        return activePrice;
    }

    public void setActivePrice(String activePrice) {
        this.activePrice = activePrice;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsPriceId() {
        return goodsPriceId;
    }

    public void setGoodsPriceId(String goodsPriceId) {
        this.goodsPriceId = goodsPriceId;
    }

    public String getGoodsPropertyId() {
        return goodsPropertyId;
    }

    public void setGoodsPropertyId(String goodsPropertyId) {
        this.goodsPropertyId = goodsPropertyId;
    }

    /**
     * Null or "" gives 0 and "12" gives 12, while "12.0" or other non-integer text throws
     * NumberFormatException rather than defaulting.
     */
    public int getInventory() {
        if (TextUtils.isEmpty(inventory)) {
            return 0;
        }
        return Integer.parseInt(inventory);
    }

    /**
     * Writes String.valueOf(inventory), so setInventory(5) stores "5", which reads back as 5.
     */
    public void setInventory(int inventory) {
        this.inventory = String.valueOf(inventory);
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getSpecialPrice() {
        return specialPrice;
    }

    public void setSpecialPrice(String specialPrice) {
        this.specialPrice = specialPrice;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
