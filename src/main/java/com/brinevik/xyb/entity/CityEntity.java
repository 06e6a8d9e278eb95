package com.brinevik.xyb.entity;

/**
 * 城市
 */
public class CityEntity {
}
