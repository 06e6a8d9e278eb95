/*
 * Holds invite figures: a per-invite coin amount, a total of gained coins, an invited-person count
 * and the invite URL. Nothing here computes gainCoins from coinEach and invitePersonNum, so each
 * value must be set on its own.
 */
package com.brinevik.xyb.entity;

public class InviteFriendEntity {

    private int coinEach;
    private int gainCoins;
    private int invitePersonNum;
    private String inviteUrl;

    public int getCoinEach() {
        return coinEach;
    }

    public void setCoinEach(int coinEach) {
        this.coinEach = coinEach;
    }

    public int getGainCoins() {
        return gainCoins;
    }

    public void setGainCoins(int gainCoins) {
        this.gainCoins = gainCoins;
    }

    public int getInvitePersonNum() {
        return invitePersonNum;
    }

    public void setInvitePersonNum(int invitePersonNum) {
        this.invitePersonNum = invitePersonNum;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }
}
