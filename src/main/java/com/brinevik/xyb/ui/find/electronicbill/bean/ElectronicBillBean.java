/*
 * One electronic pickup bill as a plain data holder. It is Serializable, so a whole bill can be
 * put into an Intent extra or a Bundle and passed to another screen. The int fields are 0 until
 * set, and the price and time are kept as the strings they arrived as, with no parsing here.
 */
package com.brinevik.xyb.ui.find.electronicbill.bean;

import java.io.Serializable;

/**
 * 电子取衣单
 */
public class ElectronicBillBean implements Serializable {
    /**
     * String id of the bill; the collect-clothes contract says a new bill's orderId is what opens
     * its page.
     */
    private String orderId;
    private String customerName;
    private String customerMobile;
    private int clothesNum;
    /**
     * Kept as text, so any sum or comparison must parse it first.
     */
    private String totalPrice;
    private String receiptTime;
    /**
     * The state, entry, pay-way and share values are bare ints whose codes are defined outside
     * this class.
     */
    private int clothesState;
    private int entryState;
    private int payWay;
    private int isShare;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public int getClothesNum() {
        return clothesNum;
    }

    public void setClothesNum(int clothesNum) {
        this.clothesNum = clothesNum;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getReceiptTime() {
        return receiptTime;
    }

    public void setReceiptTime(String receiptTime) {
        this.receiptTime = receiptTime;
    }

    public int getClothesState() {
        return clothesState;
    }

    public void setClothesState(int clothesState) {
        this.clothesState = clothesState;
    }

    public int getEntryState() {
        return entryState;
    }

    public void setEntryState(int entryState) {
        this.entryState = entryState;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }
}
