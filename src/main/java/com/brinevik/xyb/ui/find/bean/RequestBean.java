/*
 * Pairs a data string with its sign string. The constructor sets both at once, and the setters
 * allow either one to be replaced later.
 */
package com.brinevik.xyb.ui.find.bean;

/**
 * 加密后的请求体
 */
public class RequestBean {

    private String data;
    private String sign;

    public RequestBean(String data, String sign) {
        this.data = data;
        this.sign = sign;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
