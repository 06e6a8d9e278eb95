package com.brinevik.xyb.entity;

/**
 * 购物车商品有变化(删除, 下单)时发出的事件
 */
public class CurrentCarEntity {
}
