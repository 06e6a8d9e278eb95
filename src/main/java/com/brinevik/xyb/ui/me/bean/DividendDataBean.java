/*
 * Holds one batch of withdrawal detail rows with a count. Nothing initializes list, so it stays
 * null until set.
 */
package com.brinevik.xyb.ui.me.bean;

import java.util.List;

/**
 * 提现明细
 */
public class DividendDataBean {

    private int count;
    private List<DividendListBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<DividendListBean> getList() {
        return list;
    }

    public void setList(List<DividendListBean> list) {
        this.list = list;
    }
}
