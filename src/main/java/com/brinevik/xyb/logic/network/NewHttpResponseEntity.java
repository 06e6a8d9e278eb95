/*
 * Holds one server reply: an int code, a text message and a payload of type T. T is erased at run
 * time, so a parser needs the full generic type, as ParameterizedTypeImpl gives, to build data as
 * the right class.
 */
package com.brinevik.xyb.logic.network;

import java.io.Serializable;

/**
 * 返回数据的外层: code, message 和 data
 */
public class NewHttpResponseEntity<T> implements Serializable {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
