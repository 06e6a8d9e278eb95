/*
 * Fetches two shared credentials for the app. postGetToken calls the token endpoint directly with
 * OkHttp. It stores the parsed NewHttpResponseEntity<TokenEntity> on XYBApplication and uses a
 * volatile flag so repeated calls are dropped while one is in flight. ossInfoRequest goes through
 * NewHttpRequestManager and on success stores the OSS entity on XYBApplication. It also saves the
 * fetch time in milliseconds under KEY_OSS_TIME. Failures in both are only logged, so earlier
 * values stay in place.
 */
package com.brinevik.xyb.util.utils;

import android.util.Log;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.OSSInfoEntity;
import com.brinevik.xyb.entity.TokenEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.logic.network.HttpResponseCode;
import com.brinevik.xyb.logic.network.NewHttpRequestManager;
import com.brinevik.xyb.logic.network.NewHttpResponseEntity;
import com.brinevik.xyb.logic.network.ParameterizedTypeImpl;
import com.brinevik.xyb.logic.network.ServerSetting;
import com.brinevik.xyb.logic.network.UrlConfig;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.util.GsonUtils;
import com.brinevik.xyb.util.SharedPreferenceUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 公共请求: 接口的accessToken和OSS上传凭证
 */
public class HttpUtil {
    private static final String TAG = "HttpUtil";
    /**
     * OSS凭证获取时间的保存键, UploadManager据此判断凭证是否过期
     */
    private static final String KEY_OSS_TIME = "xyt_qlEQk7oFPi";

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .build();
    /**
     * True from sending the token request until its callback ends; volatile so the OkHttp thread's
     * reset is seen by callers on other threads.
     */
    private static volatile boolean isGettingToken = false;

    /**
     * 请求结果回调
     */
    public interface OnResponse {
        /**
         * @param status HTTP状态码, 请求失败时为-1
         * @param data   返回的内容
         */
        void onResponse(int status, String data);
    }

    /**
     * 获取接口的accessToken(token和签名用的randomKey), 保存到XYBApplication. 同时只发一个请求
     */
    public static void postGetToken() {
        // A call made while a request is running returns at once and gets no result of its own.
        if (isGettingToken) {
            return;
        }
        isGettingToken = true;
        Request request = new Request.Builder()
                .url(ServerSetting.url("https://www.app-server.example/") + UrlConfig.GetToken)//与NewHttpRequestManager相同的服务器
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}"))
                .build();
        // Runs asynchronously; callers cannot wait for it and must read
        // XYBApplication.getInstance().tokenEntity later.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Cleared on failure too, so the next call can retry.
                isGettingToken = false;
                Log.e(TAG, "postGetToken: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String body = response.body() != null ? response.body().string() : "";
                    // Generic types are erased at run time, so the Type for
                    // NewHttpResponseEntity<TokenEntity> is built by hand for Gson.
                    Type type = new ParameterizedTypeImpl(NewHttpResponseEntity.class, new Type[]{TokenEntity.class});
                    NewHttpResponseEntity<TokenEntity> entity = null;
                    // Parse errors are caught here so they fall into the log branch below and the
                    // finally block still runs.
                    try {
                        entity = GsonUtils.gosnUtils().getGson().fromJson(body, type);
                    } catch (Exception e) {
                        Log.e(TAG, "postGetToken: " + e);
                    }
                    // The token is replaced only when the server code is HTTP_SUCCESS and data is
                    // present; any other reply keeps the previous token.
                    if (entity != null && entity.getCode() == HttpResponseCode.HTTP_SUCCESS && entity.getData() != null) {
                        XYBApplication.getInstance().tokenEntity = entity;
                    } else {
                        // Logs the HTTP status together with the raw body to show why the reply
                        // was rejected.
                        Log.e(TAG, "postGetToken: " + response.code() + " " + body);
                    }
                } finally {
                    response.close();
                    // Reset last, after the response is closed, so a new request cannot start
                    // before this one is fully done.
                    isGettingToken = false;
                }
            }
        });
    }

    /**
     * 获取OSS上传凭证, 保存到XYBApplication并记下获取时间
     */
    public static void ossInfoRequest() {
        // An empty JsonObject is sent as the request body; the reply is parsed into OSSInfoEntity
        // by NewHttpRequestManager.
        NewHttpRequestManager.getInstance().sendRequest(UrlConfig.OSS_TOKEN_URL, new JsonObject(), OSSInfoEntity.class,
                new HttpResponseCallBack<OSSInfoEntity>() {
                    @Override
                    public void onRequestStart() {
                    }

                    @Override
                    public void onRequestFailed(String msg, String code) {
                        Log.e(TAG, "ossInfoRequest: " + code + " " + msg);
                    }

                    @Override
                    public void onRequestSuccess(OSSInfoEntity entity) {
                        XYBApplication.getInstance().setOssInfo(entity);
                        // Stored only on success, so the saved time always matches the credentials
                        // now held by XYBApplication.
                        SharedPreferenceUtils.putLong(KEY_OSS_TIME, System.currentTimeMillis(), XYBApplication.getInstance());
                    }
                });
    }
}
