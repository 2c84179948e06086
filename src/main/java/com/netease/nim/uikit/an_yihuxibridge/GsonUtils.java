/*
 * Parses JSON text into an instance of the given class with one shared Gson.
 */
package com.netease.nim.uikit.an_yihuxibridge;

import com.google.gson.Gson;

/**
 * JSON text to a bean.
 */
public class GsonUtils {
    private static final Gson gson = new Gson();

    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        return gson.fromJson(gsonString, cls);
    }
}
