/*
 * Holds one label's name; MallTopTextAdapter puts getName into each row, so a null name shows as
 * an empty row.
 */
package com.brinevik.xyb.ui.mall.bean;

/**
 * 商品标签(商品详情页不读它的内容; 商城首页的标签栏显示它的名称)
 */
public class LabelListBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
