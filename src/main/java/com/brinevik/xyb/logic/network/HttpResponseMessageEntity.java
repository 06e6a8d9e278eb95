package com.brinevik.xyb.logic.network;

import java.io.Serializable;

/**
 * one entry of HttpResponseEntity's messages
 */
public class HttpResponseMessageEntity implements Serializable {
}
