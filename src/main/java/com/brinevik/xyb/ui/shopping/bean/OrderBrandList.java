/*
 * Holds one brand's share of an order as plain fields with no logic: its state code, the display
 * text for that state, and its goods lines.
 */
package com.brinevik.xyb.ui.shopping.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 订单里一个品牌(供应商)的部分: 品牌状态和它的商品; 随订单放进 Intent, 所以可序列化
 */
public class OrderBrandList implements Serializable {
    private String orderBrandId;
    private String brandName;
    /**
     * brandState is the numeric code and brandStateMsg the text for it. Both come as received, and
     * nothing here keeps them in step.
     */
    private int brandState;
    private String brandStateMsg;
    private String orderStateMsg;
    /**
     * Declared as ArrayList rather than List, since ArrayList is Serializable. The OrderGoodsList
     * elements must be Serializable too, or the whole bean cannot go into an Intent.
     */
    private ArrayList<OrderGoodsList> orderGoodsList;

    public String getOrderBrandId() {
        return orderBrandId;
    }

    public void setOrderBrandId(String orderBrandId) {
        this.orderBrandId = orderBrandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getBrandState() {
        return brandState;
    }

    public void setBrandState(int brandState) {
        this.brandState = brandState;
    }

    public String getBrandStateMsg() {
        return brandStateMsg;
    }

    public void setBrandStateMsg(String brandStateMsg) {
        this.brandStateMsg = brandStateMsg;
    }

    public String getOrderStateMsg() {
        return orderStateMsg;
    }

    public void setOrderStateMsg(String orderStateMsg) {
        this.orderStateMsg = orderStateMsg;
    }

    public ArrayList<OrderGoodsList> getOrderGoodsList() {
        return orderGoodsList;
    }

    public void setOrderGoodsList(ArrayList<OrderGoodsList> orderGoodsList) {
        this.orderGoodsList = orderGoodsList;
    }
}
