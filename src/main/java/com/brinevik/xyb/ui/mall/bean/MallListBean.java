/*
 * Holds one page of a product list: a count, the page's MallBean items and, when present, a brand.
 * count is stored apart from list and nothing here ties them together, so, for example, a count of
 * 45 can sit beside a page of 20 items.
 */
package com.brinevik.xyb.ui.mall.bean;

import java.util.List;

/**
 * 商品列表的一页: 总数, 本页商品, 按店铺查时的店铺信息
 */
public class MallListBean {

    private int count;
    private List<MallBean> list;
    private BrandBean brand;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<MallBean> getList() {
        return list;
    }

    public void setList(List<MallBean> list) {
        this.list = list;
    }

    public BrandBean getBrand() {
        return brand;
    }

    public void setBrand(BrandBean brand) {
        this.brand = brand;
    }
}
