/*
 * Wraps three blocking GET requests on one base path, each adding its query parameters, and sends
 * all of them through one private helper that parses the JSON reply into a ReturnBean of the type
 * asked for. They share one static OkHttpClient, with a 10 s connect and 30 s read timeout. Every
 * failure comes back as null, so a caller must check each result before passing its contents to
 * the next request.
 */
package pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.bean.BaseMsgBean;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.bean.CodeMsgBean;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.bean.ReturnBean;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.utils.BreathHomeLog;

/**
 * The lung function meter maker's service for firmware updates (the same service that
 * EntryFeigongneng asks for the current version): a code for a version, an access token for the
 * code, then the firmware. Runs on the caller's thread; null when a request fails.
 */
public class HttpManager {
    private static final String TAG = "HttpManager";
    private static final String SERVER = "https://www.api-host.example/hxj/auth2api/server/";
    /**
     * One client for all calls, so its connection pool and dispatcher are reused from one request
     * to the next.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();

    public static ReturnBean<CodeMsgBean> getCodeMsg(String version) {
        HttpUrl url = HttpUrl.parse(SERVER + "get_code.json").newBuilder()
                .addQueryParameter("version", version).build();
        // The anonymous TypeToken subclass keeps the full generic type at runtime. Gson needs it
        // to build the inner CodeMsgBean; with a raw class the object would come back as a map.
        return get(url, new TypeToken<ReturnBean<CodeMsgBean>>() {
        }.getType());
    }

    public static ReturnBean<BaseMsgBean> getBaseMsg(String version, String code) {
        HttpUrl url = HttpUrl.parse(SERVER + "get_access_token.json").newBuilder()
                .addQueryParameter("version", version).addQueryParameter("code", code).build();
        return get(url, new TypeToken<ReturnBean<BaseMsgBean>>() {
        }.getType());
    }

    public static ReturnBean<String> getUpdateProgram(String version, String accessToken) {
        HttpUrl url = HttpUrl.parse(SERVER + "get_update_program.json").newBuilder()
                .addQueryParameter("version", version).addQueryParameter("access_token", accessToken).build();
        return get(url, new TypeToken<ReturnBean<String>>() {
        }.getType());
    }

    private static <T> ReturnBean<T> get(HttpUrl url, Type type) {
        try {
            // execute() blocks the calling thread. On Android's main thread it throws
            // NetworkOnMainThreadException, which the catch below turns into null.
            Response response = client.newCall(new Request.Builder().url(url).build()).execute();
            try {
                // Any non-2xx status, such as 404 or 500, gives null without reading the body.
                if (!response.isSuccessful() || response.body() == null) {
                    return null;
                }
                // string() reads the whole body once. An empty body makes Gson return null, and
                // malformed JSON throws, which lands in the catch.
                ReturnBean<T> bean = new Gson().fromJson(response.body().string(), type);
                // A reply whose object field is missing or JSON null also counts as a failure, so
                // a non-null result always carries a payload.
                return bean == null || bean.getObject() == null ? null : bean;
            } finally {
                // This runs on every path through the inner try, including the early return, and
                // gives the connection back to the pool.
                response.close();
            }
        } catch (Exception e) {
            BreathHomeLog.e(TAG, "request failed:" + e);
            return null;
        }
    }
}
