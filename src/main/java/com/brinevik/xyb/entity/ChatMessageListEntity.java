package com.brinevik.xyb.entity;

/**
 * 私信列表 (xyb/xybMessageDetail/lists) 的答复; 还没有调用方读它的字段
 */
public class ChatMessageListEntity {
}
