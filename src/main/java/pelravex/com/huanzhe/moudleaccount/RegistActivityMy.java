/*
 * Collects a phone number, requests an SMS verification code, and checks the user's entry against
 * the code carried in the SMS response before opening EnsurePassActivityMy. The "type" intent
 * extra picks the mode: 0 first asks the verify-phone endpoint about the number and sends the SMS
 * only if it answers success "0", while any other value sends the SMS straight away. Getcode,
 * sendSMS and TimeCount all share the get-code button's enabled state, so exactly one of them
 * re-enables it. The activity is registered with EventBus from onCreate until onDestroy and
 * finishes itself when a CloseEvent arrives.
 */
package pelravex.com.huanzhe.moudleaccount;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.event.CloseEvent;
import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;
import pelravex.com.huanzhe.moudleaccount.bean.SMSPostBean;
import pelravex.com.huanzhe.util.Base64Util;
import pelravex.com.huanzhe.util.RsaUitl;
import pelravex.com.huanzhe.util.StringUtil;

public class RegistActivityMy extends MyBaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.ed_phone)
    EditText edphone;
    @BindView(R.id.ed_checkcode)
    EditText edcode;
    @BindView(R.id.btn_getcheckcode)
    Button getcode;

    /**
     * Phone number as last read and trimmed; sendSMS uses whatever Getcode or next stored here.
     */
    String userphone = "";
    /**
     * Code taken from data.code of a successful SMS response; it stays empty until then, so next
     * rejects every entry before a code arrives.
     */
    String netcode = "";
    String usercode = "";
    /**
     * Replaced by a new timer on each successful send; kept so a later failed send can cancel it.
     */
    private TimeCount timeCount;
    boolean registed = false;
    /**
     * 0 means registration and any other value means password recovery; read once in onCreate and
     * forwarded by next as FROM.
     */
    int type = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg);
        ButterKnife.bind(this);
        // A missing extra defaults to 0, the registration mode.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            titleBar.setTitle("注册");
        } else {
            titleBar.setTitle("找回密码");
        }
        EventBus.getDefault().register(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick(R.id.btn_getcheckcode)
    void Getcode() {
        userphone = edphone.getEditableText().toString().trim();
        if (TextUtils.isEmpty(userphone)) {
            Toast("请填写手机号码！");
            return;
        } else {
            if (!StringUtil.checkPhoneMobile(userphone)) {
                Toast("请输入正确手机号！");
                return;
            }
        }
        // Disabled before any request so repeated taps cannot start parallel sends; every failure
        // path below turns it back on.
        getcode.setEnabled(false);
        if (type == 0) {
            showProgressDialog("请稍后...");
            MyOkHttpUtils.post().url(SystemConfig.BaseUrl + "/acc/common/verify/phone")
                    .addParams("phone", userphone)
                    .addParams("userType", "1")
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    e.printStackTrace();
                    Log.e("chechkPhone", e.getClass().getName());
                    disProgressDialog();
                    // Exact class comparison, so subclasses of these two exceptions fall through
                    // to the server-error message.
                    if (e.getClass().equals(UnknownHostException.class) || e.getClass().equals(SocketTimeoutException.class)) {
                        showTip("网络连接错误，请检查您的手机网络！");
                    } else {
                        showTip("服务器错误，检验手机号失败！");
                    }
                    getcode.setEnabled(true);
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.e("chechkPhone", response);
                    disProgressDialog();
                    try {
                        JSONObject mjson = new JSONObject(response);
                        // getString throws JSONException when either key is missing, which lands
                        // in the catch and re-enables the button.
                        String success = mjson.getString("success");
                        String message = mjson.getString("message");
                        if ("0".equals(success)) {
                            // Success chains straight into sendSMS and leaves the button disabled
                            // for the countdown that follows.
                            sendSMS();
                        } else {
                            showTip(message);
                            getcode.setEnabled(true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getcode.setEnabled(true);
                    }
                }
            });
        } else {
            // Recovery mode skips the verify-phone check, which in mode 0 is what turns down
            // numbers the endpoint reports as unavailable.
            sendSMS();
        }
    }

    private void sendSMS() {
        LogUtil.e(TAG, "mobile:" + userphone);
        LogUtil.e(TAG, "type:" + type);
        try {
            showProgressDialog("正在发送验证码...");
            SMSPostBean bean = new SMSPostBean();
            bean.setMobile(userphone);
            // The type field carries the phone-derived data from RsaUitl.getData, RSA-encrypted
            // with the Base64-decoded public key and then Base64-encoded for the JSON body.
            bean.setType(Base64Util.encode(RsaUitl.encryptByPublicKey(RsaUitl.getData(userphone), Base64Util.decode(RsaUitl.publickey))));
            bean.setClientType("YJJK_USER");
            MyOkHttpUtils.postString().url(SystemConfig.BaseUrl + "/sys/common/sms")
                    .content(new Gson().toJson(bean))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            disProgressDialog();
                            if (e.getClass().equals(UnknownHostException.class) || e.getClass().equals(SocketTimeoutException.class)) {
                                showTip("网络连接错误，请检查您的手机网络！");
                            } else {
                                showTip("服务器错误，发送验证码失败！");
                            }
                            getcode.setEnabled(true);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            disProgressDialog();
                            try {
                                JSONObject object = new JSONObject(response);
                                String success = object.getString("success");
                                String message = object.getString("message");
                                if ("0".equals(success)) {
                                    getcode.setEnabled(false);
                                    // 60000 ms in 1000 ms steps; onTick divides the remaining time
                                    // by 1000, so 45500 ms left shows 45.
                                    timeCount = new TimeCount(60000, 1000);
                                    timeCount.start();
                                    // Read after the timer has started; a missing data or code key
                                    // throws into the catch below, which re-enables the button
                                    // while the countdown keeps relabelling it.
                                    netcode = object.getJSONObject("data").getString("code");
                                } else {
                                    showTip(message);
                                    getcode.setEnabled(true);
                                    // Stops a countdown left over from an earlier successful send
                                    // so it cannot re-enable the button later.
                                    if (timeCount != null) {
                                        timeCount.cancel();
                                    }
                                }
                            } catch (JSONException e) {
                                getcode.setEnabled(true);
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            disProgressDialog();
        }
    }

    @OnClick(R.id.btn_next)
    void next() {
        userphone = edphone.getEditableText().toString().trim();
        usercode = edcode.getEditableText().toString().trim();
        if (TextUtils.isEmpty(userphone)) {
            Toast("请填写手机号码！");
        } else {
            if (TextUtils.isEmpty(usercode)) {
                Toast("请输入验证码！");
            } else {
                // Compared only against the code kept from the SMS response; no request is made
                // here.
                if (netcode.equals(usercode)) {
                    Intent i = new Intent(RegistActivityMy.this, EnsurePassActivityMy.class);
                    i.putExtra("NAME", userphone);
                    i.putExtra("FROM", type);
                    // Only recovery mode forwards the entered code as "code".
                    if (type == 1) {
                        i.putExtra("code", usercode);
                    }
                    startActivity(i);
                } else {
                    Toast("验证码有误！");
                }
            }
        }
    }

    /**
     * EventBus 2 delivers events to public methods named onEvent, so any posted CloseEvent closes
     * this screen.
     */
    public void onEvent(CloseEvent closeEvent) {
        finish();
    }

    /**
     * Countdown shown on the get-code button; it holds the button disabled until onFinish restores
     * the label and enables it.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            getcode.setText("获取验证码");
            getcode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            getcode.setText(millisUntilFinished / 1000 + "秒后点击重发");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against unregistering a subscriber EventBus no longer holds.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
