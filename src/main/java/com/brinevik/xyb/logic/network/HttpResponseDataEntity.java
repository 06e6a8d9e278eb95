package com.brinevik.xyb.logic.network;

import java.io.Serializable;

/**
 * data block of HttpResponseEntity
 */
public class HttpResponseDataEntity<T> implements Serializable {
}
