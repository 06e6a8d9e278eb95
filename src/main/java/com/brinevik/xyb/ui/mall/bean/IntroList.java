/*
 * Holds the URL of one product introduction image as a single String.
 */
package com.brinevik.xyb.ui.mall.bean;

/**
 * 商品详情页的一张介绍图
 */
public class IntroList {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
