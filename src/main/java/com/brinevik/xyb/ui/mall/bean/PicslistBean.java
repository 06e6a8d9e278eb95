package com.brinevik.xyb.ui.mall.bean;

/**
 * 商品详情里的图片组(商品详情页不读它的内容)
 */
public class PicslistBean {
}
