/*
 * Logs each request and response to logcat under the OkHttp tag, at the detail set by level. At
 * NONE the request passes straight through. At BASIC it logs the request and status lines, at
 * HEADERS it adds the headers, and at BODY it adds the bodies. The level is read once per call, so
 * all the lines of one exchange use the same level. The response body is logged from a copy of its
 * buffer, so the caller can still read it.
 */
package com.brinevik.xyb.ui.find.util;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * 打印网络请求日志的拦截器, 级别越高打印的内容越多
 */
public class NewHttpLoggingInterceptor implements Interceptor {
    private static final String TAG = "OkHttp";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public enum Level {
        /**
         * 不打印
         */
        NONE,
        /**
         * 请求行和响应行
         */
        BASIC,
        /**
         * 加上请求和响应的头部
         */
        HEADERS,
        /**
         * 加上请求和响应的内容
         */
        BODY
    }

    /**
     * Volatile so that a level set on one thread is seen by the threads running requests.
     */
    private volatile Level level = Level.NONE;

    /**
     * Returns this so the call can be chained when the interceptor is built.
     */
    public NewHttpLoggingInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Snapshot of the level, so a setLevel call during this exchange cannot mix detail levels
        // within it.
        Level level = this.level;
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        boolean logHeaders = level == Level.HEADERS || level == Level.BODY;
        boolean logBody = level == Level.BODY;

        Log.d(TAG, "--> " + request.method() + " " + request.url());
        if (logHeaders) {
            logHeaders(request.headers());
        }
        RequestBody requestBody = request.body();
        if (logBody && requestBody != null) {
            Buffer buffer = new Buffer();
            // Writes the body into a separate local buffer just for logging.
            requestBody.writeTo(buffer);
            Log.d(TAG, buffer.readString(charset(requestBody.contentType())));
        }
        Log.d(TAG, "--> END " + request.method());

        // The timing covers only the rest of the chain and the network, not the request logging
        // above.
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.d(TAG, "<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        // Prints the URL of the request that produced this response.
        Log.d(TAG, "<-- " + response.code() + " " + response.message() + " " + response.request().url() + " (" + tookMs + "ms)");
        if (logHeaders) {
            logHeaders(response.headers());
        }
        ResponseBody responseBody = response.body();
        if (logBody && responseBody != null) {
            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE); // 读取整个内容但不消耗, 调用方仍可读取
            Buffer buffer = source.buffer();
            // Reads from a clone, so the logged bytes stay in the source buffer for the caller.
            Log.d(TAG, buffer.clone().readString(charset(responseBody.contentType())));
        }
        Log.d(TAG, "<-- END HTTP");
        return response;
    }

    private void logHeaders(Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            Log.d(TAG, headers.name(i) + ": " + headers.value(i));
        }
    }

    private Charset charset(MediaType contentType) {
        // Uses the charset from the content type and falls back to UTF-8 when there is no type or
        // it names no charset; for example, application/json gives UTF-8.
        Charset charset = contentType != null ? contentType.charset(UTF8) : null;
        return charset != null ? charset : UTF8;
    }
}
