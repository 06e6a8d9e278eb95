package com.brinevik.xyb.entity;

/**
 * 广告列表 (xyb/xybAdv/lists). Its callers only pass it on and read none of its fields.
 */
public class BannerListEntity {
}
