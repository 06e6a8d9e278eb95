/*
 * Base presenter that holds a view reference and sends every request through one of three network
 * singletons. The shorter overloads fill in defaults: HTTP method 1, a null BaseView, needHead
 * true and showLoading false. The sendRequest overloads end at HttpRequestManager. The
 * sendRequest_new overloads end at NewHttpRequestManager. sendRequest_noHead_new goes straight to
 * HttpRequestNoHeadManager.
 */
package com.brinevik.xyb.ui.common;

import com.google.gson.JsonObject;
import com.brinevik.xyb.logic.network.HttpRequestManager;
import com.brinevik.xyb.logic.network.HttpRequestNoHeadManager;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.logic.network.NewHttpRequestManager;

public class BaseCommonPresenter<T> {

    /**
     * Assigned by the owner of the presenter. The class parameter T is only the type of this
     * field.
     */
    public T view;


    /**
     * Each method declares its own <T>, which shadows the class T. Here T is the response type
     * tied to clazz and callBack, not the view type.
     */
    public <T> void sendRequest(String url, JsonObject jsonObject, final Class<T> clazz,
                                   final HttpResponseCallBack<T> callBack) {
        sendRequest(1, url, jsonObject, null, clazz, callBack);
    }

    public <T> void sendRequest_new(String url, JsonObject jsonObject, final Class<T> clazz,
                                       final HttpResponseCallBack<T> callBack) {
        sendRequest_new(true, false, 1, url, jsonObject, null, clazz, callBack);
    }

    /**
     * Only this short overload passes the caller's showLoading through. needHead is still forced
     * to true.
     */
    public <T> void sendRequest_new(boolean showLoading, String url, JsonObject jsonObject, final Class<T> clazz,
                                       final HttpResponseCallBack<T> callBack) {
        sendRequest_new(true, showLoading, 1, url, jsonObject, null, clazz, callBack);
    }


    public <T> void sendRequest_new(String url, JsonObject jsonObject, BaseView view, final Class<T> clazz,
                                       final HttpResponseCallBack<T> callBack) {
        sendRequest_new(true, false, 1, url, jsonObject, view, clazz, callBack);
    }

    public <T> void sendRequest(String url, JsonObject jsonObject, BaseView view, final Class<T> clazz,
                                   final HttpResponseCallBack<T> callBack) {
        sendRequest(1, url, jsonObject, view, clazz, callBack);
    }

    public <T> void sendRequest(int method, String url, JsonObject jsonObject, final Class<T> clazz,
                                   final HttpResponseCallBack<T> callBack) {
        sendRequest(method, url, jsonObject, null, clazz, callBack);
    }

    /**
     * Every plain sendRequest overload arrives here, with its method, url, body, optional view and
     * callback.
     */
    public <T> void sendRequest(int method, String url, JsonObject jsonObject, BaseView view,
                                   final Class<T> clazz, final HttpResponseCallBack<T> callBack) {
        HttpRequestManager.getInstance().sendRequest(method, url, jsonObject, view, clazz, callBack);
    }

    /**
     * needHead and showLoading are passed through unchanged. The three-argument and view overloads
     * reach this with needHead true and showLoading false.
     */
    public <T> void sendRequest_new(boolean needHead, boolean showLoading,
                           int method, String url, JsonObject jsonObject, BaseView view, final Class<T> clazz,
                           final HttpResponseCallBack<T> callBack) {
        NewHttpRequestManager.getInstance().sendRequest(needHead, showLoading, method, url, jsonObject, view, clazz, callBack);
    }


    /**
     * Takes no needHead flag because the no-head manager is used. showLoading and method must be
     * supplied by the caller.
     */
    public <T> void sendRequest_noHead_new(boolean showLoading,
                                       int method, String url, JsonObject jsonObject, BaseView view, final Class<T> clazz,
                                       final HttpResponseCallBack<T> callBack) {
        HttpRequestNoHeadManager.getInstance().sendRequest(showLoading, method, url, jsonObject, view, clazz, callBack);
    }



}
