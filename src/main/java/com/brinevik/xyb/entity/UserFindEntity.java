package com.brinevik.xyb.entity;

/**
 * 按 id 查的用户资料 (xyb/my/imLists) 的答复; 还没有调用方读它的字段
 */
public class UserFindEntity {
}
