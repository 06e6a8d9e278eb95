/*
 * Implements Serializable so it can pass through Java serialization, for example as an Intent
 * extra. It declares no serialVersionUID, so the runtime computes one from the shape of the class,
 * and adding or removing a field changes that value.
 */
package com.brinevik.xyb.entity;

import java.io.Serializable;

/**
 * 接口的accessToken: 请求头的token和签名用的randomKey
 */
public class TokenEntity implements Serializable {
    private String token;
    private String randomKey;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRandomKey() {
        return randomKey;
    }

    public void setRandomKey(String randomKey) {
        this.randomKey = randomKey;
    }
}
