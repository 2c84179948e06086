// Stand-in for okhttputils' request builders (com.zhy.http.okhttp): url, headers and params
// shared by GET and POST, as this app's callers chain them.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addHeader(String key, String value) {
        headers.put(key, value);
        return (T) this;
    }

    /** A null value is sent as an empty one, as a form field can't be absent once named. */
    @SuppressWarnings("unchecked")
    public T addParams(String key, String value) {
        params.put(key, value == null ? "" : value);
        return (T) this;
    }

    protected Request.Builder request() {
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> h : headers.entrySet()) {
            builder.addHeader(h.getKey(), h.getValue());
        }
        return builder;
    }

    /** The POST of this body to the url; a bad url makes a call that fails with its error. */
    protected RequestCall post(RequestBody body) {
        try {
            return new RequestCall(request().url(url).post(body).build(), null);
        } catch (RuntimeException e) {
            return new RequestCall(null, e);
        }
    }

    public abstract RequestCall build();
}
