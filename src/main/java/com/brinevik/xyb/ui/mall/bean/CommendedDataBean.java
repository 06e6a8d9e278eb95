/*
 * Holds recommended goods as a count and a list of full GoodsBean records, unlike MallDataBean,
 * whose commendList holds CommendListBean.
 */
package com.brinevik.xyb.ui.mall.bean;

import java.util.List;

public class CommendedDataBean {
    /**
     * Set on its own; nothing ties it to commendList.size().
     */
    private int commendCount;
    private List<GoodsBean> commendList;

    public int getCommendCount() {
        return commendCount;
    }

    public void setCommendCount(int commendCount) {
        this.commendCount = commendCount;
    }

    public List<GoodsBean> getCommendList() {
        return commendList;
    }

    public void setCommendList(List<GoodsBean> commendList) {
        this.commendList = commendList;
    }
}
