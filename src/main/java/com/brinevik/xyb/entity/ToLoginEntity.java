package com.brinevik.xyb.entity;

/**
 * 类描述：需要重新登录的EVENTbus广播发送者
 */
public class ToLoginEntity {
}
