package com.brinevik.xyb.ui.shopping.bean;

/**
 * 评价页的品牌信息(CommentGoodsContract.View.getInfoSuccess); 页面不读它的内容
 */
public class BrandEntity {
}
