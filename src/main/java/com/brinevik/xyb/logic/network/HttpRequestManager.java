/*
 * Forwards every request to NewHttpRequestManager after prefixing the path with UrlConfig.BASE_URL
 * and passing false for its first two flags. The short overload fixes the method to 1 and the view
 * to null, and both overloads reach the same delegate call. Everything beyond the prefix and the
 * flags happens in NewHttpRequestManager.
 */
package com.brinevik.xyb.logic.network;

import com.google.gson.JsonObject;
import com.brinevik.xyb.ui.common.BaseView;

/**
 * Requests to the first server (UrlConfig.BASE_URL): the same signed request and answer as
 * NewHttpRequestManager, which sends them. The first server's callers put userId in where a request
 * is about a user (the one followed, the one whose posts are listed), so it is not added for them:
 * the server knows who is signed in by the access token.
 */
public class HttpRequestManager {
    /**
     * Created eagerly when the class loads, so getInstance always returns the same object without
     * any locking.
     */
    private static final HttpRequestManager mInstance = new HttpRequestManager();

    public static HttpRequestManager getInstance() {
        return mInstance;
    }

    public <T> void sendRequest(String url, JsonObject jsonObject, Class<T> responseType, HttpResponseCallBack<T> callBack) {
        // Method 1 and a null view are passed through unchanged; what they mean is decided by
        // NewHttpRequestManager.
        sendRequest(1, url, jsonObject, null, responseType, callBack);
    }

    public <T> void sendRequest(int method, String url, JsonObject jsonObject, BaseView view, Class<T> responseType, HttpResponseCallBack<T> callBack) {
        // url is joined by plain concatenation, so a path "a/b" becomes BASE_URL + "a/b" with no
        // separator added or removed.
        NewHttpRequestManager.getInstance().sendRequest(false, false, method, UrlConfig.BASE_URL + url, jsonObject, view, responseType, callBack);
    }
}
