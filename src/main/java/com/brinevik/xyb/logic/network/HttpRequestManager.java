package com.brinevik.xyb.logic.network;

import com.google.gson.JsonObject;
import com.brinevik.xyb.ui.common.BaseView;

/**
 * Requests to the first server (UrlConfig.BASE_URL): the same signed request and answer as
 * NewHttpRequestManager, which sends them.
 */
public class HttpRequestManager {
    private static final HttpRequestManager mInstance = new HttpRequestManager();

    public static HttpRequestManager getInstance() {
        return mInstance;
    }

    public <T> void sendRequest(String url, JsonObject jsonObject, Class<T> responseType, HttpResponseCallBack<T> callBack) {
        sendRequest(1, url, jsonObject, null, responseType, callBack);
    }

    public <T> void sendRequest(int method, String url, JsonObject jsonObject, BaseView view, Class<T> responseType, HttpResponseCallBack<T> callBack) {
        NewHttpRequestManager.getInstance().sendRequest(true, false, method, UrlConfig.BASE_URL + url, jsonObject, view, responseType, callBack);
    }
}
