/*
 * Holds the totals and advert for an invitation-reward screen as plain fields behind getters and
 * setters, with no logic of its own. Both amounts are Strings, so formatting or arithmetic is left
 * to the caller.
 */
package com.brinevik.xyb.ui.me.bean;

import com.brinevik.xyb.entity.HomeAvdBean;

/**
 * 邀请有奖首页
 */
public class InvitationIndexBean {

    /**
     * allMoney : 19.8
     * waitMoney : 6
     */

    private String allMoney;
    private String waitMoney;
    private HomeAvdBean inviteAdv;

    public String getAllMoney() {
        return allMoney;
    }

    public void setAllMoney(String allMoney) {
        this.allMoney = allMoney;
    }

    public String getWaitMoney() {
        return waitMoney;
    }

    public void setWaitMoney(String waitMoney) {
        this.waitMoney = waitMoney;
    }

    public HomeAvdBean getInviteAdv() {
        return inviteAdv;
    }

    public void setInviteAdv(HomeAvdBean inviteAdv) {
        this.inviteAdv = inviteAdv;
    }

}
