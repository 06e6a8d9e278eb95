package com.brinevik.xyb.entity;

/**
 * 会话列表 (xyb/xybMessage/lists) 的答复; 还没有调用方读它的字段
 */
public class ImConversationListEntity {
}
