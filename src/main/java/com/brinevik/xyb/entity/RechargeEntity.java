/*
 * Holds an option id and its amount; money is kept as a String, so any arithmetic on it needs
 * parsing by the caller.
 */
package com.brinevik.xyb.entity;

/**
 * 充值选项
 */
public class RechargeEntity {

    private long id;
    private String money;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
