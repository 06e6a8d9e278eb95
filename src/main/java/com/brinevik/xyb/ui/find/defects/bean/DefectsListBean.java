/*
 * count can exceed the size of list, because list holds only the current page while count is the
 * server's total.
 */
package com.brinevik.xyb.ui.find.defects.bean;

import java.util.List;

/**
 * 瑕疵记录列表 (defect/list): 总条数和这一页
 */
public class DefectsListBean {
    private int count;
    private List<DefectsBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<DefectsBean> getList() {
        return list;
    }

    public void setList(List<DefectsBean> list) {
        this.list = list;
    }
}
