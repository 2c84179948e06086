// Stand-in for okhttputils' OkHttpUtils (com.zhy.http.okhttp), which no registry serves; written
// from this app's callers. The builders make real requests with the served okhttp3 and each
// answer is handed to its callback on the main thread.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static final OkHttpUtils INSTANCE = new OkHttpUtils();
    private final OkHttpClient client = new OkHttpClient();

    public static OkHttpUtils getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /** A GET; its params go into the query string. */
    public static GetBuilder get() {
        return new GetBuilder();
    }

    /** A form POST, multipart when files are added. */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
