/*
 * Base class for callbacks to OkUtil.postRequest. A subclass fixes T, and OkUtil parses the JSON
 * body into getType(). It then calls onSuccess or onError on the main thread, so both may touch
 * views.
 */
package com.brinevik.xyb.util;

import android.util.Log;

import com.lzy.okgo.model.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * OkUtil请求的回调, 返回的json按子类声明的泛型类型解析, 回调在主线程
 *
 * @param <T> 返回数据的类型, 如 ResponseBean&lt;List&lt;ProvinceBean&gt;&gt;
 */
public abstract class JsonCallback<T> {

    public abstract void onSuccess(Response<T> response);

    /**
     * 请求或解析失败, 默认只打印日志
     */
    public void onError(Response<T> response) {
        Log.e("JsonCallback", "onError", response.getException());
    }

    /**
     * 子类声明的泛型类型
     */
    Type getType() {
        // Only the direct superclass is read: an anonymous new JsonCallback<Foo>() {} yields Foo,
        // while a raw subclass is not a ParameterizedType and falls back to String.
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            return ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }
        return String.class;
    }
}
