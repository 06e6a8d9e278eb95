/*
 * Holds the URL of one top product image as a single String.
 */
package com.brinevik.xyb.ui.mall.bean;

/**
 * 商品详情页顶部的一张商品图
 */
public class PicListBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
