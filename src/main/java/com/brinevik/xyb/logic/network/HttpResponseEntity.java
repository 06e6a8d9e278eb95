/*
 * Generic reply envelope of an int code, a list of HttpResponseMessageEntity messages, and a
 * payload wrapped in HttpResponseDataEntity<T>. In the request managers, NewHttpResponseEntity's
 * getData returns T directly instead.
 */
package com.brinevik.xyb.logic.network;

import java.io.Serializable;
import java.util.List;

/**
 * 返回bean的基类
 */

public class HttpResponseEntity<T> implements Serializable {
    private int code;
    private List<HttpResponseMessageEntity> messages;
    private HttpResponseDataEntity<T> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<HttpResponseMessageEntity> getMessages() {
        return messages;
    }

    public void setMessages(List<HttpResponseMessageEntity> messages) {
        this.messages = messages;
    }

    public HttpResponseDataEntity<T> getData() {
        return data;
    }

    public void setData(HttpResponseDataEntity<T> data) {
        this.data = data;
    }
}
