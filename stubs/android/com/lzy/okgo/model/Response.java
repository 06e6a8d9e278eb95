// Stand-in for OkGo's Response (com.lzy.okgo.model, not served by any reachable registry): only the members this app calls.
package com.lzy.okgo.model;

import okhttp3.Call;

/**
 * 一次请求的结果：成功时有转换好的 body，失败时有异常。
 */
public final class Response<T> {
    private T body;
    private Throwable exception;

    /**
     * isFromCache, rawCall and rawResponse are dropped here, unlike OkGo, whose Response keeps
     * them.
     */
    public static <T> Response<T> success(boolean isFromCache, T body, Call rawCall, okhttp3.Response rawResponse) {
        Response<T> response = new Response<>();
        response.body = body;
        return response;
    }

    public static <T> Response<T> error(boolean isFromCache, Call rawCall, okhttp3.Response rawResponse, Throwable exception) {
        Response<T> response = new Response<>();
        response.exception = exception;
        return response;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }
}
