/*
 * Holds one page of after-sale rows and the total row count.
 */
package com.brinevik.xyb.ui.shopping.bean;

import java.util.List;

/**
 * 售后列表的一页和总条数
 */
public class AfterSaleListEntity {

    private List<AfterSaleEntity> list;
    /**
     * count is the total over all pages, while list holds just this page.
     */
    private int count;

    public List<AfterSaleEntity> getList() {
        return list;
    }

    public void setList(List<AfterSaleEntity> list) {
        this.list = list;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
