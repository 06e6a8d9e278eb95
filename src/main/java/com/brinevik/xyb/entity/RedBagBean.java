package com.brinevik.xyb.entity;

/**
 * 红包
 */
public class RedBagBean {
}
