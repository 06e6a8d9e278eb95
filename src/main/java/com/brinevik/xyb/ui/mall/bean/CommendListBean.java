package com.brinevik.xyb.ui.mall.bean;

/**
 * 商城首页推荐(首页不读它的内容)
 */
public class CommendListBean {
}
