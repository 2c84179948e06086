/*
 * Runs single-screen patient registration: the user enters a name, phone, SMS code and password,
 * and the account is created from the phone and password. Getcode checks the number with the
 * verify-phone endpoint, then sendSMS requests a code, keeps the code from the response in netcode
 * and starts a 60-second countdown on the button. next validates every field locally, including
 * that the entry equals netcode, applies a two-second rate limit through isFastClick, and calls
 * regIn. regIn posts the phone as username with the password; on success it stores the returned
 * token and id in NimUIKit and preferences and opens BaseInfoActivity. A CloseEvent finishes the
 * screen.
 */
package pelravex.com.huanzhe.moudleaccount;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.netease.nim.uikit.api.NimUIKit;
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
import pelravex.com.huanzhe.moudleaccount.bean.RegistNewBean;
import pelravex.com.huanzhe.moudleaccount.bean.RegistNewPostBean;
import pelravex.com.huanzhe.moudleaccount.bean.SMSPostBean;
import pelravex.com.huanzhe.util.Base64Util;
import pelravex.com.huanzhe.util.RsaUitl;
import pelravex.com.huanzhe.util.StringUtil;

public class RegistNew extends MyBaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.ed_phone)
    EditText edphone;
    @BindView(R.id.ed_checkcode)
    EditText edcode;
    @BindView(R.id.ed_name)
    EditText edname;
    @BindView(R.id.ed_pass)
    EditText edpass;
    @BindView(R.id.btn_getcheckcode)
    Button getcode;

    String userphone = "";
    /**
     * Empty until a successful SMS response fills it, so next rejects any code typed before then.
     */
    String netcode = "";
    String usercode = "";
    String pass = "";
    String name = "";
    private TimeCount timeCount;
    /**
     * Dialog for the registration request only; regIn makes a new one on each call.
     */
    protected ProgressDialog pd = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regnew);
        ButterKnife.bind(this);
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
            showTip("请填写手机号码！");
            return;
        } else {
            if (!StringUtil.checkPhoneMobile(userphone)) {
                showTip("请输入正确手机号！");
                return;
            }
        }
        // The button is not disabled here, and onError does not touch it, so its state changes
        // only after a response or an SMS send.
        showProgressDialog("请稍后...");
        MyOkHttpUtils.post().url(SystemConfig.BaseUrl + "/acc/common/verify/phone")
                .addParams("phone", userphone)
                .addParams("userType", "1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                disProgressDialog();
                if (e.getClass().equals(UnknownHostException.class) || e.getClass().equals(SocketTimeoutException.class)) {
                    showTip("网络连接错误，请检查您的手机网络！");
                } else {
                    showTip("服务器错误，检验手机号失败！");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                disProgressDialog();
                try {
                    JSONObject mjson = new JSONObject(response);
                    String success = mjson.getString("success");
                    String message = mjson.getString("message");
                    if ("0".equals(success)) {
                        sendSMS();
                    } else {
                        showTip(message);
                        // Re-enables in case an earlier failed SMS response or a countdown left it
                        // disabled.
                        getcode.setEnabled(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getcode.setEnabled(true);
                }
            }
        });
    }

    private void sendSMS() {
        try {
            showProgressDialog("正在发送验证码...");
            SMSPostBean bean = new SMSPostBean();
            bean.setMobile(userphone);
            // Same encrypted, phone-derived type value as the other SMS screen: RSA with the
            // decoded public key, then Base64.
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
                                    // 60000 ms total in 1000 ms ticks; the label counts down
                                    // through whole seconds until onFinish re-enables the button.
                                    timeCount = new TimeCount(60000, 1000);
                                    timeCount.start();
                                    // Read after the timer starts; a missing data.code throws into
                                    // the catch, which re-enables the button while the countdown
                                    // keeps running.
                                    netcode = object.getJSONObject("data").getString("code");
                                } else {
                                    showTip(message);
                                    getcode.setEnabled(true);
                                    // Cancels any countdown left from an earlier successful send.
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
        pass = edpass.getEditableText().toString().trim();
        name = edname.getEditableText().toString().trim();
        // Checks run in order (name, phone, code, password, length, code match), and only the
        // first failing one is reported.
        if (TextUtils.isEmpty(name)) {
            Toast("请输入名称！");
        } else if (TextUtils.isEmpty(userphone)) {
            Toast("请输入手机号码！");
        } else {
            if (TextUtils.isEmpty(usercode)) {
                Toast("请输入验证码！");
            } else {
                if (TextUtils.isEmpty(pass)) {
                    Toast("请输入密码！");
                } else {
                    // Length is checked after trimming and the bounds are inclusive: 5 characters
                    // is rejected, while 6 and 12 are accepted.
                    if (pass.length() < 6 || pass.length() > 12) {
                        Toast("密码长度为6-12！");
                    } else {
                        if (netcode.equals(usercode)) {
                            // isFastClick returns true when the click is allowed, so a second tap
                            // within two seconds shows a retry hint instead of posting twice.
                            if (isFastClick()) {
                                regIn();
                            } else {
                                showTip("请稍后再次点击");
                            }
                        } else {
                            Toast("验证码有误！");
                        }
                    }
                }
            }
        }
    }

    private void regIn() {
        pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("正在注册新账号...");
        pd.show();
        RegistNewPostBean bean = new RegistNewPostBean();
        // The phone number is the username; name is required by next but does not go into this
        // request.
        bean.setUsername(userphone);
        bean.setPassword(pass);
        MyOkHttpUtils.postString().url(SystemConfig.BaseUrl + "/acc/register/patient/")
                .content(new Gson().toJson(bean))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // Skips dismissing once the activity is finishing, since the window is
                        // being torn down.
                        if (!isFinishing() && pd.isShowing()) {
                            pd.dismiss();
                        }
                        showTip("网络异常！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!isFinishing()) {
                            pd.dismiss();
                        }
                        // The result is judged by the success field of the parsed RegistNewBean,
                        // not by the HTTP status.
                        RegistNewBean bean = new Gson().fromJson(response, RegistNewBean.class);
                        if (bean.getSuccess().equals("0")) {
                            // The token and id go both into NimUIKit's in-memory state and into
                            // preferences under KEY_TOKEN and KEY_CHAT_ID, along with the phone
                            // under KEY_PHONE.
                            NimUIKit.token = bean.getData().getToken();
                            NimUIKit.setAccount(bean.getData().getId());
                            MyPreferenceManager.getInstance().setStringCache("KEY_CHAT_ID", bean.getData().getId());
                            MyPreferenceManager.getInstance().setStringCache("KEY_PHONE", userphone);
                            MyPreferenceManager.getInstance().setStringCache("KEY_TOKEN", bean.getData().getToken());
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.Registered_successfully), Toast.LENGTH_SHORT).show();
                            // isHome false is passed to the profile screen; this activity stays
                            // open until something finishes it, such as a CloseEvent.
                            startActivity(new Intent(RegistNew.this, BaseInfoActivity.class).putExtra("isHome", false));
                        } else {
                            showTip(bean.getMessage());
                        }
                    }
                });

    }

    /**
     * Opens the registration agreement screen.
     */
    @OnClick(R.id.zhucexieyi)
    void zhuce() {
        startActivity(new Intent(this, RegisterAgreementActivity.class));
    }

    /**
     * EventBus 2 calls public onEvent methods by name, so any posted CloseEvent finishes this
     * screen.
     */
    public void onEvent(CloseEvent closeEvent) {
        finish();
    }

    private static final int MIN_DELAY_TIME = 2000;  // 两次点击间隔不能少于2000ms
    /**
     * Static, so the two-second window is shared by every instance of this activity; it starts at
     * 0, so the first call is always allowed.
     */
    private static long lastClickTime;

    /**
     * Returns true and records the time when at least MIN_DELAY_TIME has passed since the last
     * allowed call; a rejected call leaves lastClickTime unchanged. With an allowed click at 10000
     * ms, a click at 11500 gives 1500 < 2000 and returns false, and a click at 12000 returns true.
     */
    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = true;
            lastClickTime = currentClickTime;
        } else {
            flag = false;
        }
        return flag;
    }


    /**
     * Countdown on the get-code button; onFinish restores the label and re-enables the button.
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
