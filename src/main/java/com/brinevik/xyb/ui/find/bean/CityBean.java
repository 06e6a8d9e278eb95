package com.brinevik.xyb.ui.find.bean;

/**
 * 城市
 */
public class CityBean {
}
