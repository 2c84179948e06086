// Stand-in for okhttputils' GetBuilder (com.zhy.http.okhttp): a GET with its params in the query.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    @Override
    public RequestCall build() {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) {
            return new RequestCall(null, new IllegalArgumentException("bad url: " + url));
        }
        HttpUrl.Builder withQuery = parsed.newBuilder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            withQuery.addQueryParameter(p.getKey(), p.getValue());
        }
        return new RequestCall(request().url(withQuery.build()).get().build(), null);
    }
}
