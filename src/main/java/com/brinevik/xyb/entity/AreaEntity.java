package com.brinevik.xyb.entity;

/**
 * 区县
 */
public class AreaEntity {

}
