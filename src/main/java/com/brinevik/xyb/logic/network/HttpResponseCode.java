package com.brinevik.xyb.logic.network;

/**
 * 返回状态码
 */

public interface HttpResponseCode {
    int HTTP_SUCCESS = 200;
    /**
     * 600: the managers report it as an error carrying this code.
     */
    int HTTP_AUTH_FAIL = 600;
    int HTTP_ERROR = 500;//接口处理失败
    int HTTP_ERROR_TOKEN = 415;//token无效
}
