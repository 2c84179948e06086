package com.netease.nim.uikit.an_yihuxibridge;

import android.text.TextUtils;

import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

/**
 * OkHttpUtils for the calls that need the logged-in user: each request carries the token that
 * /auth/token gave (KEY_TOKEN) in its Authorization header.
 */
public class MyOkHttpUtils {
    private static final MyOkHttpUtils INSTANCE = new MyOkHttpUtils();

    public static MyOkHttpUtils getInstance() {
        return INSTANCE;
    }

    public static PostFormBuilder post() {
        PostFormBuilder builder = new PostFormBuilder();
        String token = token();
        // Without a saved token, the request goes out with no Authorization header at all rather
        // than an empty one.
        return TextUtils.isEmpty(token) ? builder : builder.addHeader("Authorization", token);
    }

    public static PostStringBuilder postString() {
        PostStringBuilder builder = new PostStringBuilder();
        String token = token();
        return TextUtils.isEmpty(token) ? builder : builder.addHeader("Authorization", token);
    }

    private static String token() {
        // Read on every call, so a new login's token is used at once. MyPreferenceManager must be
        // initialised first, or this throws.
        return MyPreferenceManager.getInstance().getStringCache("KEY_TOKEN");
    }
}
