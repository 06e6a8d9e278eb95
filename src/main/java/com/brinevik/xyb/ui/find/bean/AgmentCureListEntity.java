/*
 * Holds one page of AgmentCureEntity rows plus two ints; nothing ties count to the size of the
 * list.
 */
package com.brinevik.xyb.ui.find.bean;

import java.util.List;

/**
 * 代工救治门店列表 / 我的救治订单列表的一页; isShop 为 1 时用户是门店
 */
public class AgmentCureListEntity {
    private List<AgmentCureEntity> list;
    private int count;
    /**
     * An int used as a flag; it reads 0 when unset, which is not 1, so an unset value does not
     * mark the user as a shop.
     */
    private int isShop;

    public List<AgmentCureEntity> getList() {
        return list;
    }

    public void setList(List<AgmentCureEntity> list) {
        this.list = list;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIsShop() {
        return isShop;
    }

    public void setIsShop(int isShop) {
        this.isShop = isShop;
    }
}
