/*
 * Parses the JSON string once, in the constructor, with fastjson into the given class; getBean
 * then returns that stored result.
 */
package com.brinevik.xyb.ui.web;

import com.alibaba.fastjson.JSON;

/**
 * 把json解析成指定类型
 */
public class HttpJsonBean<T> {

    private T bean;

    public HttpJsonBean(String json, Class<T> clazz) {
        this.bean = JSON.parseObject(json, clazz);
    }

    public T getBean() {
        return bean;
    }
}
