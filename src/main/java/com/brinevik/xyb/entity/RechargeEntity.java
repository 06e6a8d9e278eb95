package com.brinevik.xyb.entity;

/**
 * 充值选项
 */
public class RechargeEntity {

    private String money;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
