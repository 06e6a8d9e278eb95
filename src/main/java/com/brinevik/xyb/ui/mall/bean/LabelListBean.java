package com.brinevik.xyb.ui.mall.bean;

/**
 * 商品标签(商品详情页不读它的内容)
 */
public class LabelListBean {
}
