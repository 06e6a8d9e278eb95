/*
 * Holds one detail row as three strings, with no parsing or checks.
 */
package com.brinevik.xyb.ui.me.bean;

/**
 * 提现明细的一行: 类型 (extract 提现, consume 消费, 其它为退款)、金额和时间
 */
public class DividendListBean {

    private String type;
    /**
     * The amount is kept as a string, so no rounding happens here; "12.50" comes back exactly as
     * set.
     */
    private String money;
    private String add_time;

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

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }
}
