package com.brinevik.xyb.ui.mall.bean;

/**
 * Description：商城订单
 */
public class MallOrderBean {
}
