/*
 * Reply to the vip/campaign/list request made by MarketingPresenter.getListData, passed whole to
 * MarketingContract.View.onSuccess.
 */
package com.brinevik.xyb.ui.svip.bean;

import java.util.ArrayList;

public class MarketingListBean {

    private int count;
    private int isSubscribe;
    private int isVip;
    /**
     * Stays null until set; getList returns this same ArrayList instance, so a caller's changes to
     * it show in the bean.
     */
    private ArrayList<MarketingBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public ArrayList<MarketingBean> getList() {
        return list;
    }

    public void setList(ArrayList<MarketingBean> list) {
        this.list = list;
    }

}
