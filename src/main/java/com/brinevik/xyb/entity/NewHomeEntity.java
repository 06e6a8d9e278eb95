/*
 * Groups an openTreat int, a nested UserInfo holding an isVip int, and a list of RedBagBean
 * coupons; each reads 0 or null until its setter runs.
 */
package com.brinevik.xyb.entity;

import java.util.List;

public class NewHomeEntity {
    private int openTreat;
    private UserInfo userInfo;//是否是超级粉丝
    private List<RedBagBean> couponList;//内部为红包集合

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public List<RedBagBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<RedBagBean> couponList) {
        this.couponList = couponList;
    }

    public int getOpenTreat() {
        return openTreat;
    }

    public void setOpenTreat(int openTreat) {
        this.openTreat = openTreat;
    }

    /**
     * Non-static inner class, so a UserInfo can only be created through an enclosing NewHomeEntity
     * instance, as in home.new UserInfo().
     */
    public class UserInfo {
        private int isVip;

        public int getIsVip() {
            return isVip;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }
    }
}
