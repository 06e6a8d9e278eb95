/*
 * Holds the full detail of one order as received: buyer contact, pay method, money amounts,
 * discount entries and per-brand goods. It has no logic; the amounts are stored separately, and
 * nothing here derives one from another, so each is shown as given. The class is not Serializable.
 * Its orderBrandList, however, is an ArrayList of Serializable OrderBrandList, so that list alone
 * can be put into an Intent.
 */
package com.brinevik.xyb.ui.shopping.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情(mall/order/detail): 收货信息、各品牌的商品、金额、优惠和订单状态
 */
public class OrderfDetailEntity {
    private String orderId;
    /**
     * orderState is the numeric code and orderStateMsg its display text; both are kept as
     * received.
     */
    private int orderState;
    private String orderStateMsg;
    private String orderTime;
    private String orderTimePlus;
    private String name;
    private String mobile;
    private String address;
    /**
     * payWay is the numeric method and payWayMsg the text for it.
     */
    private int payWay;
    private String payWayMsg;
    /**
     * totalPrice, farePrice and needPayPrice are doubles, but AppUtils.dealMoney takes a String,
     * so pass String.valueOf(value). For example, 12.5 becomes "12.5" and stays "12.5", while 3.0
     * becomes "3.0" and then "3".
     */
    private double totalPrice;
    private double farePrice;
    private double needPayPrice;
    /**
     * growth, invoice and remark are strings that stay null when absent.
     */
    private String growth;
    private String invoice;
    private String remark;
    /**
     * actList stays null when the response omits it. Each ActBean's money is already a String that
     * dealMoney can format directly.
     */
    private List<ActBean> actList;
    private ArrayList<OrderBrandList> orderBrandList;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public String getPayWayMsg() {
        return payWayMsg;
    }

    public void setPayWayMsg(String payWayMsg) {
        this.payWayMsg = payWayMsg;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getFarePrice() {
        return farePrice;
    }

    public void setFarePrice(double farePrice) {
        this.farePrice = farePrice;
    }

    public double getNeedPayPrice() {
        return needPayPrice;
    }

    public void setNeedPayPrice(double needPayPrice) {
        this.needPayPrice = needPayPrice;
    }

    public String getGrowth() {
        return growth;
    }

    public void setGrowth(String growth) {
        this.growth = growth;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<ActBean> getActList() {
        return actList;
    }

    public void setActList(List<ActBean> actList) {
        this.actList = actList;
    }

    public ArrayList<OrderBrandList> getOrderBrandList() {
        return orderBrandList;
    }

    public void setOrderBrandList(ArrayList<OrderBrandList> orderBrandList) {
        this.orderBrandList = orderBrandList;
    }

    /**
     * 订单享受的一项优惠: 优惠名称和减去的金额
     */
    public static class ActBean {
        private String type;
        /**
         * money is a String, so no arithmetic is done on it here.
         */
        private String money;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
