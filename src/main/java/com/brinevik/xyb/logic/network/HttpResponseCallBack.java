/*
 * Receives a request's start, its failure message and code, or its typed result.
 */
package com.brinevik.xyb.logic.network;

public interface HttpResponseCallBack<T> {
    void onRequestStart();
    void onRequestFailed(String msg, String code);
    void onRequestSuccess(T t);
}
