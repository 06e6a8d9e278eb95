package com.brinevik.xyb.entity;

/**
 * 省份
 */
public class ProvinceEntity {
}
