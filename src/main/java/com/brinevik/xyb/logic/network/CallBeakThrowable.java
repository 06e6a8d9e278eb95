/*
 * Checked exception that passes the message to Exception and keeps an int code beside it, so
 * callers must catch it or declare it.
 */
package com.brinevik.xyb.logic.network;

/**
 * 接口业务错误: 服务器返回的提示信息和错误码
 */
public class CallBeakThrowable extends Exception {
    /**
     * code is final and set once in the constructor; it cannot change after the exception is made.
     */
    private final int code;

    public CallBeakThrowable(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
