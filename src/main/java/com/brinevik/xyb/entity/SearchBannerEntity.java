package com.brinevik.xyb.entity;

/**
 * 首页搜索栏滚动的文字 (userInfo/index 的 queryAdvList); 首页只把它们收进列表
 */
public class SearchBannerEntity {
}
