/*
 * Declares the Retrofit calls the request managers use. Each call takes its address through @Url,
 * which is resolved against the Retrofit base URL. The String results are raw reply bodies that
 * the managers parse.
 */
package com.brinevik.xyb.logic.network;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 请求网络的service
 */

public interface HttpRequestService {

    /**
     * Each map entry becomes a query parameter; Retrofit rejects a null value.
     */
    @GET
    Observable<String> sendGetRequest(@Url String url, @QueryMap Map<String, String> requestParamsMap);

    /**
     * 接受post表单提交,字段别用application/json,不然字段名无法识别
     *
     * @param url              请求地址
     * @param requestParamsMap 请求参数
     * @return 返回的json字符串
     */
    @FormUrlEncoded
    @POST
    Observable<String> sendPostRequest(@Url String url, @FieldMap Map<String, String> requestParamsMap);

    /**
     * 城市数据请求,body为RequestBody
     *
     * @param url 请求地址
     * @return 城市列表
     */
    @POST
    Observable<NewHttpResponseEntity<List<String>>> getCity(@Url String url, @Body RequestBody json);

    /**
     * Java picks this overload over the form version when given a RequestBody; it sends the body
     * as-is.
     */
    @POST
    Observable<String> sendPostRequest(@Url String url, @Body RequestBody jsonObject);
}
