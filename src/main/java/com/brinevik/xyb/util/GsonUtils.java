/*
 * Lazily creates one shared Gson on the first gosnUtils call, with double-checked locking so
 * concurrent first calls build it once, and hands it out through getGson.
 */
package com.brinevik.xyb.util;

import com.google.gson.Gson;

/**
 * 全局共用的Gson
 */
public class GsonUtils {
    private static GsonUtils instance;
    private final Gson gson;

    private GsonUtils() {
        gson = new Gson();
    }

    public static GsonUtils gosnUtils() {
        if (instance == null) {
            synchronized (GsonUtils.class) {
                if (instance == null) {
                    instance = new GsonUtils();
                }
            }
        }
        return instance;
    }

    public Gson getGson() {
        return gson;
    }
}
