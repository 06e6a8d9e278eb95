/*
 * Generic serializable holder for a response's status code, message and typed payload.
 */
package com.brinevik.xyb.util;

import java.io.Serializable;

/**
 * <功能描述> 响应体的包装bean
 */
public class ResponseBean<T> implements Serializable {

    public int code;
    public String message;
    public T data;//data的具体类型由泛型决定
}
