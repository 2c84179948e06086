/*
 * Sends patient profile updates and avatar uploads to the backend over HTTP. On a success reply,
 * the update methods copy the changed fields into the shared user-info cache. Both update methods
 * post to the same update endpoint: one sends form fields with a token, the other sends a JSON
 * body built from a bean. Each forwards the raw reply to the caller's callback first and only then
 * parses it, so the cache changes after the caller has already seen the response. The avatar
 * upload is a multipart post whose reply goes straight to the caller.
 */
package pelravex.com.huanzhe.nim_chat.bridge_custom.userinfo;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.nim_chat.bridge_custom.bean.PatientInfoPostBean;
import pelravex.com.huanzhe.response.res_login;

public class UserProfileManager {

    /**
     * Holds the shared instance; it stays null until the first getInstance call.
     */
    public static UserProfileManager instance;

    /**
     * Creates the manager on first use and returns that same object on every later call.
     */
    public static UserProfileManager getInstance() {
        if (instance == null) {
            instance = new UserProfileManager();
        }
        return instance;
    }

    /**
     * Posts the profile as form parameters. The id is sent as the chat account id and also keys
     * the cache entry updated on success. Weight is always sent empty, so this method cannot set
     * it.
     */
    public void updateInfo(String token, String nickname, String avater, String sex, String birthday, String height, String visitinfo, final StringCallback callback_custom, final String id) {
        OkHttpUtils
                .getInstance()
                .post()
                .url(SystemConfig.BaseUrl + "/acc/patient/update")
                .addParams("token", token)
                .addParams("userEmchartID", id)
                .addParams("url", avater)
                .addParams("nickname", nickname)
                .addParams("sex", sex)
                .addParams("birthday", birthday)
                .addParams("height", height)
                .addParams("weight", "")
                .addParams("visitinfo", visitinfo)
                .addParams("clientType", "YJJK_USER")
                .build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
            // Request failures are only passed on; the cache is left as it was.
            @Override
            public void onError(Call call, Exception e, int requestId) {
                if (callback_custom != null) {
                    callback_custom.onError(call, e, requestId);
                }
            }

            @Override
            public void onResponse(String response, int requestId) {
                if (callback_custom != null) {
                    callback_custom.onResponse(response, requestId);
                }
                // The reply is parsed into the login response shape, and only its type field is
                // read.
                res_login loginInfo = new Gson().fromJson(response, res_login.class);
                // A type of "0" counts as success; any other value leaves the cache unchanged.
                if (loginInfo.type.equals("0")) {
                    // Null or empty arguments are skipped so a partial update keeps the cached
                    // values. For example, sex "1" with an empty birthday and height changes only
                    // sex.
                    if (!TextUtils.isEmpty(sex)) {
                        MyUserInfoCache.getInstance().getUserInfo(id).sex = sex;
                    }
                    if (!TextUtils.isEmpty(birthday)) {
                        MyUserInfoCache.getInstance().getUserInfo(id).birthday = birthday;
                    }
                    if (!TextUtils.isEmpty(height)) {
                        MyUserInfoCache.getInstance().getUserInfo(id).height = height;
                    }
                }
            }
        });
    }

    /**
     * Targets the same endpoint as updateInfo, but sends the fields as a JSON body without a
     * token, and it can also set weight.
     */
    public void uppatientInfo(String id, String name, String avatar, String sex, String birthday, String height, String weight, String idcard, final StringCallback callback_custom) {
        PatientInfoPostBean patientInfoPostBean = new PatientInfoPostBean();
        patientInfoPostBean.setId(id);
        patientInfoPostBean.setName(name);
        patientInfoPostBean.setAvatar(avatar);
        patientInfoPostBean.setSex(sex);
        patientInfoPostBean.setBirthday(birthday);
        patientInfoPostBean.setHeight(height);
        patientInfoPostBean.setWeight(weight);
        patientInfoPostBean.setIdcard(idcard);
        MyOkHttpUtils
                .postString()
                .url(SystemConfig.BaseUrl + "/acc/patient/update")
                .content(new Gson().toJson(patientInfoPostBean))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int requestId) {
                        if (callback_custom != null) {
                            callback_custom.onError(call, e, requestId);
                        }
                    }

                    @Override
                    public void onResponse(String response, int requestId) {
                        if (callback_custom != null) {
                            callback_custom.onResponse(response, requestId);
                        }
                        // If the reply is not JSON or lacks a "success" key, the JSONException is
                        // caught and printed. The cache stays unchanged, although the caller has
                        // already received the response.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The success flag is read as a string from the "success" key and
                            // counts as success only when it equals "0".
                            String type = jsonObject.getString("success");
                            jsonObject.getString("message");
                            if ("0".equals(type)) {
                                // Each non-empty field overwrites the cached value for this id, so
                                // weight "60" with all other fields empty updates only weight.
                                if (!TextUtils.isEmpty(sex)) {
                                    MyUserInfoCache.getInstance().getUserInfo(id).sex = sex;
                                }
                                if (!TextUtils.isEmpty(birthday)) {
                                    MyUserInfoCache.getInstance().getUserInfo(id).birthday = birthday;
                                }
                                if (!TextUtils.isEmpty(height)) {
                                    MyUserInfoCache.getInstance().getUserInfo(id).height = height;
                                }
                                if (!TextUtils.isEmpty(weight)) {
                                    MyUserInfoCache.getInstance().getUserInfo(id).weight = weight;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * @param file     上传的文件
     * @param userId   用户id
     * @param userName 用户名
     */
    public void uploadUserAvatar(File file, String userId, String userName, StringCallback callback) {
        // Sends the file as multipart part "file", using userId as the file name, plus a fixed
        // type of "0". The reply goes unchanged to the given callback, and no cache entry is
        // touched.
        MyOkHttpUtils.post().url(SystemConfig.BaseUrl + "/acc/common/upload")
                .addFile("file", userId, file)
                .addParams("type", "0")
                .build()
                .execute(callback);
    }
}
