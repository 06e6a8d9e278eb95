/*
 * A batch of favourites with a count. Nothing initializes list, so it stays null until set.
 */
package com.brinevik.xyb.ui.me.bean;

import java.util.List;

/**
 * 商城收藏列表
 */
public class MallCollectionListBean {
    private int count;
    private List<MallCollectionBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<MallCollectionBean> getList() {
        return list;
    }

    public void setList(List<MallCollectionBean> list) {
        this.list = list;
    }
}
