/*
 * Holds a list of GoodsBean plus one int, and is what LogisticsContract.View.getListSuccess
 * receives.
 */
package com.brinevik.xyb.ui.shopping.bean;

import com.brinevik.xyb.ui.mall.bean.GoodsBean;

import java.util.ArrayList;

public class RecommendListEntity {

    private ArrayList<GoodsBean> commendList;

    public ArrayList<GoodsBean> getCommendList() {
        return commendList;
    }

    public void setCommendList(ArrayList<GoodsBean> commendList) {
        this.commendList = commendList;
    }

    public int getRecommend() {
        return Recommend;
    }

    public void setRecommend(int recommend) {
        Recommend = recommend;
    }

    /**
     * The field name starts with a capital letter, so setRecommend assigns it without this.
     */
    private int Recommend;
}
