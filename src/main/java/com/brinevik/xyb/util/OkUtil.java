/*
 * Posts a JSON body to a full URL on a shared OkHttp client and parses the reply on the background
 * thread into the type the JsonCallback declares. The result is wrapped in an OkGo Response and
 * handed to onSuccess or onError on the main thread. Transport failures, non-2xx codes and parse
 * errors all end in onError.
 */
package com.brinevik.xyb.util;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 直接用完整地址发送的json请求
 */
public class OkUtil {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client for all calls, so connections are pooled; only the connect timeout is raised to
     * 15 s, and read and write keep OkHttp's defaults.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .build();
    /**
     * Bound to the main looper, so every callback runs on the UI thread whatever thread OkHttp
     * used.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * POST请求, body为json
     *
     * @param url        完整的请求地址
     * @param tag        请求的标记, 可为null
     * @param jsonObject 请求参数
     * @param callback   结果回调(主线程)
     */
    public static <T> void postRequest(String url, Object tag, JsonObject jsonObject, final JsonCallback<T> callback) {
        // A null jsonObject is sent as the empty object "{}" rather than an empty body.
        Request request = new Request.Builder()
                .url(url)
                .tag(tag)
                .post(RequestBody.create(JSON, jsonObject == null ? "{}" : jsonObject.toString()))
                .build();
        // enqueue returns at once; both methods below run on an OkHttp worker thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // No HTTP response exists here, so the raw response argument is null and
                        // the IOException becomes the error.
                        callback.onError(Response.<T>error(false, call, null, e));
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final okhttp3.Response rawResponse) {
                Response<T> response;
                try {
                    // A 4xx or 5xx reply, e.g. code 404, is turned into IOException("HTTP 404") so
                    // the catch below reports it as an error instead of parsing it.
                    if (!rawResponse.isSuccessful()) {
                        throw new IOException("HTTP " + rawResponse.code());
                    }
                    // string() reads the whole body into memory; a missing body is treated as
                    // empty text.
                    String body = rawResponse.body() != null ? rawResponse.body().string() : "";
                    // Parsing happens here, off the main thread; with Gson an empty body gives
                    // null data, which still counts as a success.
                    T data = GsonUtils.gosnUtils().getGson().fromJson(body, callback.getType());
                    response = Response.success(false, data, call, rawResponse);
                } catch (Exception e) {
                    response = Response.error(false, call, rawResponse, e);
                } finally {
                    // Closing in finally frees the connection on every path, including when
                    // parsing throws.
                    rawResponse.close();
                }
                // The inner Runnable needs an effectively final variable, hence this copy.
                final Response<T> result = response;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result.isSuccessful()) {
                            callback.onSuccess(result);
                        } else {
                            callback.onError(result);
                        }
                    }
                });
            }
        });
    }
}
