/*
 * RongIM message content that carries one text field, the product information shown as text in
 * chat.
 */
package com.brinevik.xyb.util;

import io.rong.imlib.model.MessageContent;

/**
 * 自定义消息: 商品信息, TestMessage显示它的文字内容
 */
public class ProductInfoMessage extends MessageContent {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
