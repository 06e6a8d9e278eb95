package com.brinevik.xyb.ui.mall.bean;

/**
 * 商品详情里的评价信息(商品详情页不读它的内容)
 */
public class CommentBean {
}
