/*
 * Holds one row of a bonus listing as four Strings with plain getters and setters: a time, a user
 * name, a paid price and a bonus.
 */
package com.brinevik.xyb.ui.me.bean;

public class InviteBonusListBean {


    /**
     * payPrice : 0.0
     * bonus : 0.0
     */

    private String add_time;

    private String userName;

    private String payPrice;

    private String bonus;

    /**
     * The time is stored and returned as a raw String; any parsing or display formatting is up to
     * the caller.
     */
    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }
}
