/*
 * Holds one group inside ClassifyListBean's list: a TypeBean for the group, its MallListType
 * entries and a count.
 */
package com.brinevik.xyb.ui.mall.bean;

import java.util.List;

public class ClassifyMallBean {
    /**
     * Independent of list size, so an empty list can sit beside any count.
     */
    private int count;
    private List<MallListType> list;
    private TypeBean type;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public TypeBean getType() {
        return type;
    }

    public void setType(TypeBean type) {
        this.type = type;
    }

    public List<MallListType> getList() {
        return list;
    }

    public void setList(List<MallListType> list) {
        this.list = list;
    }
}
