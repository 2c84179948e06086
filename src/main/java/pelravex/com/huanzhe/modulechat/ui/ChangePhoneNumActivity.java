/*
 * Binds a new phone number through three server calls made in order. The code button runs
 * verifyPhone, which checks the number's format and then asks the server about it; if the server
 * accepts it, verifyPhone calls sendSMS. That request returns the code, which is kept in netcode,
 * and starts a 60 second count down that keeps the button disabled. The confirm button runs sure,
 * which posts the profile update only when the entered number and code equal userphone and
 * netcode. On success it updates the cached user info and the stored phone before closing, and
 * onDestroy cancels the count down.
 */
package pelravex.com.huanzhe.modulechat.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.moudleaccount.bean.SMSPostBean;
import pelravex.com.huanzhe.nim_chat.bridge_custom.bean.PatientInfoPostBean;
import pelravex.com.huanzhe.util.Base64Util;
import pelravex.com.huanzhe.util.RsaUitl;
import pelravex.com.huanzhe.util.StringUtil;

/**
 * Binds a new phone number to the account: the number must not be registered yet and is
 * confirmed with an SMS code, then saved to the patient profile.
 */
public class ChangePhoneNumActivity extends MyBaseActivity {
    private EditText edPhone;
    private EditText edCode;
    private Button getCode;
    /**
     * The number entered at the last code button press; sendSMS sends to it and sure requires the
     * confirmed number to equal it.
     */
    private String userphone = "";
    /**
     * The code from the last successful SMS response. While it is still empty no entry can match,
     * because sure rejects an empty code first.
     */
    private String netcode = "";
    /**
     * Kept so onDestroy can stop it; otherwise its ticks would keep writing to the button of a
     * destroyed screen.
     */
    private CountDownTimer timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_num);
        ((EaseTitleBar) findViewById(R.id.title_bar)).setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        edPhone = (EditText) findViewById(R.id.ed_phone);
        edCode = (EditText) findViewById(R.id.ed_checkcode);
        getCode = (Button) findViewById(R.id.btn_getcheckcode);
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyPhone();
            }
        });
        findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sure();
            }
        });
    }

    private void verifyPhone() {
        userphone = edPhone.getText().toString().trim();
        // StringUtil.checkPhoneMobile decides the format, and a rejected number makes no server
        // call.
        if (!StringUtil.checkPhoneMobile(userphone)) {
            showTip("请输入正确手机号！");
            return;
        }
        showProgressDialog("请稍后...");
        MyOkHttpUtils.post().url(SystemConfig.BaseUrl + "/acc/common/verify/phone")
                .addParams("phone", userphone)
                .addParams("userType", "1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disProgressDialog();
                showTip("服务器错误，检验手机号失败！");
            }

            @Override
            public void onResponse(String response, int id) {
                disProgressDialog();
                try {
                    JSONObject object = new JSONObject(response);
                    // A success value of "0" means the server accepts this number, and only then
                    // is a code requested.
                    if ("0".equals(object.getString("success"))) {
                        sendSMS();
                    } else {
                        showTip(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void sendSMS() {
        SMSPostBean bean = new SMSPostBean();
        bean.setMobile(userphone);
        try {
            // The type field carries data from RsaUitl.getData for this number, encrypted with
            // RsaUitl's public key and Base64 encoded. If any of that throws, the method returns
            // before showing a dialog or sending anything.
            bean.setType(Base64Util.encode(RsaUitl.encryptByPublicKey(RsaUitl.getData(userphone), Base64Util.decode(RsaUitl.publickey))));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        bean.setClientType("YJJK_USER");
        showProgressDialog("正在发送验证码...");
        MyOkHttpUtils.postString().url(SystemConfig.BaseUrl + "/sys/common/sms")
                .content(new Gson().toJson(bean))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disProgressDialog();
                showTip("服务器错误，发送验证码失败！");
            }

            @Override
            public void onResponse(String response, int id) {
                disProgressDialog();
                try {
                    JSONObject object = new JSONObject(response);
                    if ("0".equals(object.getString("success"))) {
                        // The code comes back inside the response's data object and is stored for
                        // sure to compare against.
                        netcode = object.getJSONObject("data").getString("code");
                        // The button stays disabled for the whole 60 second count down, so no
                        // further code can be requested until onFinish enables it again.
                        getCode.setEnabled(false);
                        timeCount = new CountDownTimer(60000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Whole seconds left, rounded down: 45300 ms left shows 45.
                                getCode.setText(millisUntilFinished / 1000 + "秒后点击重发");
                            }

                            @Override
                            public void onFinish() {
                                getCode.setText("获取验证码");
                                getCode.setEnabled(true);
                            }
                        }.start();
                    } else {
                        showTip(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void sure() {
        final String phone = edPhone.getText().toString().trim();
        String code = edCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showTip("请填写手机号码！");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showTip("请输入验证码！");
            return;
        }
        // Both must match. The code only counts for the number it was sent to, so changing the
        // number after requesting a code fails here.
        if (!phone.equals(userphone) || !code.equals(netcode)) {
            showTip("验证码有误！");
            return;
        }
        // The cached chat id serves as the patient id for the update.
        final String username = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
        PatientInfoPostBean post = new PatientInfoPostBean();
        post.setId(username);
        post.setPhone(phone);
        MyOkHttpUtils.postString().url(SystemConfig.BaseUrl + "/acc/patient/update")
                .content(new Gson().toJson(post))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // No progress dialog is shown for this request, so an error only needs the tip.
                showTip("修改失败，服务器异常！");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    if ("0".equals(object.getString("success"))) {
                        // The cached user entry is changed only when one exists for this id;
                        // KEY_PHONE is written either way.
                        if (MyUserInfoCache.getInstance().getUserInfo(username) != null) {
                            MyUserInfoCache.getInstance().getUserInfo(username).phone = phone;
                        }
                        MyPreferenceManager.getInstance().setStringCache("KEY_PHONE", phone);
                        showTip("手机号绑定成功！");
                        finish();
                    } else {
                        showTip(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timeCount stays null until an SMS has been sent successfully.
        if (timeCount != null) {
            timeCount.cancel();
        }
    }
}
