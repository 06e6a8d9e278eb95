/*
 * Holds a cart result as plain fields: a ShopCarBean list, a separate InvalidBean list and a
 * count, each behind a getter and setter that do no checks.
 */
package com.brinevik.xyb.ui.mall.bean;

import java.util.List;

/**
 * Description：购物车
 */
public class CarListBean<T> {
    private List<InvalidBean> Invalid;
    /**
     * Kept apart from both lists, and no code here keeps it in step with their sizes.
     */
    private int count;
    private List<ShopCarBean> list;


    public List<InvalidBean> getInvalid() {
        return Invalid;
    }

    public void setInvalid(List<InvalidBean> invalid) {
        Invalid = invalid;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ShopCarBean> getList() {
        return list;
    }

    public void setList(List<ShopCarBean> list) {
        this.list = list;
    }


}
