/*
 * Serializable snapshot of one order: identifiers, a state code with its display text, several
 * prices as doubles, payment and refund codes, and its brand groups. Every member is a plain
 * getter or setter with no checks, so bad values pass through unchanged. No serialVersionUID is
 * declared, so Java derives one from the class shape, and adding or removing members makes earlier
 * serialized copies fail to load.
 */
package com.brinevik.xyb.ui.shopping.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 订单数据格式化
 */
public class OrderEntity implements Serializable {

    private String orderId;
    /**
     * The meanings of the state values are not defined here; orderStateMsg carries the text that
     * goes with the code.
     */
    private int orderState;
    private String orderStateMsg;
    private String orderTime;
    private String orderTimePlus;
    /**
     * Prices are binary doubles, so sums can drift: 0.1 + 0.2 gives 0.30000000000000004, and
     * totals need rounding before display or exact comparison.
     */
    private double payPrice;
    /**
     * Same int type as the payWay argument of toPayMoney in MyOrderContract and
     * OrderDetailContract.
     */
    private int payWay;
    private double needPayPrice;
    private double totalPrice;
    private double sellPrice;
    private int brandNum;
    /**
     * Refund permission is an int code, not a boolean.
     */
    private int canRefund;

    public double getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(double sellPrice) {
        this.sellPrice = sellPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getNeedPayPrice() {
        return needPayPrice;
    }

    public void setNeedPayPrice(double needPayPrice) {
        this.needPayPrice = needPayPrice;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public int getBrandNum() {
        return brandNum;
    }

    public void setBrandNum(int brandNum) {
        this.brandNum = brandNum;
    }

    public int getCanRefund() {
        return canRefund;
    }

    public void setCanRefund(int canRefund) {
        this.canRefund = canRefund;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public String getOrderStateMsg() {
        return orderStateMsg;
    }

    public void setOrderStateMsg(String orderStateMsg) {
        this.orderStateMsg = orderStateMsg;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderTimePlus() {
        return orderTimePlus;
    }

    public void setOrderTimePlus(String orderTimePlus) {
        this.orderTimePlus = orderTimePlus;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    /**
     * Returns the stored list itself; for serialization to succeed, its OrderBrandList elements
     * must be serializable too.
     */
    public ArrayList<OrderBrandList> getOrderBrandList() {
        return orderBrandList;
    }

    public void setOrderBrandList(ArrayList<OrderBrandList> orderBrandList) {
        this.orderBrandList = orderBrandList;
    }

    private ArrayList<OrderBrandList> orderBrandList;
    private ArrayList<OrderGoodsList> orderGoodsList;
}
