/*
 * Binds an external account, identified by an openId, to a phone number and then signs the user
 * in. An SMS code confirms the phone number. sendSMS posts the number, keeps the code from the
 * response in netcode and starts a 60-second resend countdown, and next compares the typed code
 * with netcode before calling bind. bind posts the phone and openId and keeps the returned token,
 * then loginAcc fetches the account record. If that record lacks an avatar or a name,
 * updateUserInfo sends the nick and loops back to loginAcc; otherwise loginyunxin signs into the
 * chat SDK, opens MainActivity and finishes. Each network step starts the next one only when the
 * response carries the success value "0", and two separate progress dialogs, progressDialog and
 * pd, cover the bind phase and the chat-login phase.
 */
package pelravex.com.huanzhe.moudleaccount;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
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
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import pelravex.com.huanzhe.DemoCache;
import pelravex.com.huanzhe.MainActivity;
import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.event.CloseEvent;
import pelravex.com.huanzhe.moudleaccount.bean.SMSPostBean;
import pelravex.com.huanzhe.nim_chat.bridge_custom.userinfo.UserProfileManager;
import pelravex.com.huanzhe.nim_chat.config.preference.Preferences;
import pelravex.com.huanzhe.nim_chat.config.preference.UserPreferences;
import pelravex.com.huanzhe.response.res_info_token;
import pelravex.com.huanzhe.response.res_login;
import pelravex.com.huanzhe.response.res_token;
import pelravex.com.huanzhe.util.Base64Util;
import pelravex.com.huanzhe.util.RsaUitl;

/**
 * Screen that holds the state of the phone-binding flow across several asynchronous callbacks, all
 * of which update the fields below on the main thread.
 */
public class BindWxPhone extends MyBaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.ed_phone)
    EditText edphone;
    String userphone = "";
    @BindView(R.id.ed_checkcode)
    EditText edcode;
    @BindView(R.id.btn_getcheckcode)
    Button getcode;
    /**
     * Code copied from data.code of a successful SMS response. It stays empty until a send
     * succeeds, and since empty input is rejected in next(), an empty netcode can never match.
     */
    String netcode = "";

    String usercode = "";
    ProgressDialog progressDialog;
    /**
     * Filled in onCreate from the extras uid, nick and url that Launch writes. unid is sent as
     * openId and nick as the profile name.
     */
    String unid, nick,url;
    boolean registed = false;

    /**
     * Starts this screen and passes openid under the key uid, which onCreate reads back into unid.
     */
    public static void Launch(String url, String name,String openid, Activity activity) {
        Intent intent = new Intent(activity, BindWxPhone.class);
        intent.putExtra("url",url);
        intent.putExtra("nick", name);
        intent.putExtra("uid", openid);
        activity.startActivity(intent);
    }

    @OnClick(R.id.btn_getcheckcode)
    void Getcode() {
        // Stored in the field because sendSMS reads userphone instead of taking a parameter.
        userphone = edphone.getEditableText().toString().trim();
        if (TextUtils.isEmpty(userphone)) {
            Toast("请填写手机号码！");
            return;
        }
        sendSMS();
    }

    private void sendSMS() {
        Log.e(TAG, "mobile:" + userphone);
        try {
            showProgressDialog("正在发送验证码...");
            // type is derived from the phone number by RsaUitl.getData, then encrypted with the
            // public key held in RsaUitl and Base64-encoded. The server receives it next to the
            // plain number.
            String type = RsaUitl.getData(userphone);
            SMSPostBean post = new SMSPostBean();
            post.setMobile(userphone);
            post.setType(Base64Util.encode(RsaUitl.encryptByPublicKey(type, Base64Util.decode(RsaUitl.publickey))));
            post.setClientType("YJJK_USER");
            Gson gson = new Gson();

            MyOkHttpUtils.postString()
                    .url(SystemConfig.BaseUrl + "/sys/common/sms")
                    .content(gson.toJson(post))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            disProgressDialog();
                            // Compares the exact class, so subclasses of these exceptions get the
                            // server-error message. In every case the button is re-enabled so the
                            // user can retry.
                            if (e.getClass().equals(UnknownHostException.class) ||
                                    e.getClass().equals(java.net.SocketTimeoutException.class)) {
                                showTip("网络连接错误，请检查您的手机网络！");
                            } else {
                                showTip("服务器错误，发送验证码失败！");
                            }
                            getcode.setEnabled(true);
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            // Dismissed before parsing so that every outcome, including a JSON
                            // error, clears the dialog.
                            disProgressDialog();

                            try {
                                JSONObject object = new JSONObject(response);
                                String success = object.getString("success");
                                String message = object.getString("message");

                                // success is compared as the string "0". On success the button
                                // stays disabled while the countdown runs for 60000 ms with 1000
                                // ms ticks, and TimeCount.onFinish enables it again.
                                if ("0".equals(success)) {
                                    getcode.setEnabled(false);
                                    timeCount = new TimeCount(60000, 1000);//构造CountDownTimer对象
                                    timeCount.start();//开始计时

                                    // A missing data object or code key throws JSONException,
                                    // which the catch below handles by re-enabling the button.
                                    JSONObject data = object.getJSONObject("data");
                                    netcode = data.getString("code");
                                } else {
                                    showTip(message);
                                    getcode.setEnabled(true);
                                    // Stops any countdown left from an earlier successful send,
                                    // because the button has just been enabled again.
                                    if (timeCount != null)
                                        timeCount.cancel();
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

    private TimeCount timeCount;
    @OnClick(R.id.btn_next)
    void next() {
        userphone = edphone.getEditableText().toString().trim();
        usercode = edcode.getEditableText().toString().trim();
        if (TextUtils.isEmpty(userphone)) {
            Toast("请填写手机号码！");
            return;
        }
        if (TextUtils.isEmpty(usercode)) {
            Toast("请输入验证码！");
            return;
        }
        // Only an exact, case-sensitive match with the code from the last successful SMS response
        // lets the flow continue to bind.
        if (netcode.equals(usercode))
            bind();
        else
            Toast("验证码有误！");

    }

    /**
     * Posts the phone as username together with the openId. On success the returned token goes
     * into NimUIKit.token and the KEY_TOKEN cache before loginAcc runs.
     */
    void bind()
    {
         // progressDialog stays visible through loginAcc and is dismissed only on the failure
         // paths or when the profile must be updated.
         progressDialog=ProgressDialog.show(BindWxPhone.this,"正在进行账户绑定，请稍后！",getString(R.string.dl_waiting));
        progressDialog.show();
        final WeixinDoctorBind entity=new WeixinDoctorBind();
        entity.username=userphone;
        entity.openId=unid;
        String url= SystemConfig.BaseUrl+"/acc/weixin/patient/bind";
        MyOkHttpUtils.getInstance();
        MyOkHttpUtils
                .postString()
                .url(url)
                .content(new Gson().toJson(entity))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id){
                        e.printStackTrace();
                        if (progressDialog != null)
                            progressDialog.dismiss();
                        showTip("绑定失败，服务器异常，请点击绑定重试！");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("bind res", response);
                        try {
                            // A parse error or a missing data object ends in the catch below,
                            // which only dismisses the dialog.
                            final res_token patient = new Gson().fromJson(response, res_token.class);
                            if (patient != null && TextUtils.equals(patient.getSuccess(), "0")) {
                                NimUIKit.token = patient.getData().getToken();
                                MyPreferenceManager.getInstance().setStringCache("KEY_TOKEN", patient.getData().getToken());
                                loginAcc();
                            } else {
                                showTip(patient.getMessage());
                                if (progressDialog != null)
                                    progressDialog.dismiss();

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            if (progressDialog != null)
                                progressDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Fetches the account record for the current token. On success it copies the id into NimUIKit,
     * the KEY_CHAT_ID cache and DemoCache, and caches the id-card number.
     */
    private void loginAcc() {
        MyOkHttpUtils.post().url(SystemConfig.BaseUrl + "/acc/patient/info/token").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                if (!mContext.isFinishing() && progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                // Maps exact exception classes to messages: unknown host gives the network
                // message, timeout gives the timeout message, refused connection gives the server
                // message, and any other class is shown by name.
                if (e.getClass().equals(UnknownHostException.class))
                    showTip("网络连接错误，请检查您的手机网络！");
                else if (e.getClass().equals(SocketTimeoutException.class))
                    showTip("网络连接超时！");
                else if (e.getClass().equals(ConnectException.class))
                    showTip("服务器异常！");
                else
                    showTip("登录失败：" + e.getClass().getName());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, response);

                res_info_token patientinfo;
                try {
                    // A malformed body becomes null, so it takes the failure branch with the
                    // generic message instead of throwing.
                    patientinfo = new Gson().fromJson(response, res_info_token.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    patientinfo = null;
                }
                if (patientinfo != null && TextUtils.equals(patientinfo.getSuccess(), "0") && patientinfo.getData() != null) {
                    NimUIKit.setAccount(patientinfo.getData().getId());
                    MyPreferenceManager.getInstance().setStringCache("KEY_CHAT_ID", patientinfo.getData().getId());
                    MyPreferenceManager.getInstance().setStringCache("KEY_IDCARD", patientinfo.getData().getIdcard());
                    // DemoCache keeps the lowercased id, and loginyunxin reads its account from
                    // there. The chat login therefore uses the lowercase form, while NimUIKit and
                    // the cache keep the original case.
                    DemoCache.setAccount(patientinfo.getData().getId().toLowerCase());

                    // A missing avatar or name sends the flow through updateUserInfo, which calls
                    // loginAcc again after a successful update. Only a record with both values set
                    // reaches loginyunxin.
                    if (TextUtils.isEmpty(patientinfo.getData().getAvatar()) ||TextUtils.isEmpty(patientinfo.getData().getName())) {
                        if (!mContext.isFinishing() && progressDialog.isShowing()) {
                            progressDialog.dismiss();

                        }
                        updateUserInfo(nick,url,"");
                    } else
                        loginyunxin();
                } else {
                    showTip(patientinfo != null ? patientinfo.getMessage() : "登录失败！");
                    if (!mContext.isFinishing() && progressDialog.isShowing()) {
                        progressDialog.dismiss();

                    }
                }
            }
        });
    }

    /**
     * Sends nickname for the patient id cached under KEY_CHAT_ID, with SystemConfig.def_man and
     * empty strings for the remaining profile fields.
     */
    private void updateUserInfo(String nickname, String avatarUrl, final String extra) {
        String token = NimUIKit.token;
        String patientId = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");

        UserProfileManager.getInstance()
                .uppatientInfo(patientId, nickname, SystemConfig.def_man, "", "", "", "", "",
                        new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                e.printStackTrace();
                                Log.e(TAG, "更新失败");
                                if (progressDialog != null)
                                    progressDialog.dismiss();

                                showTip("用户信息更新失败！服务器异常！");

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Log.e(TAG, response + "");
                                try {
                                    JSONObject obj = new JSONObject(response);
                                    String success = obj.getString("success");
                                    String message = obj.getString("message");
                                    // "0" re-runs loginAcc to check the profile again. Any other
                                    // value, or a JSON error, ends the flow here, and loginAcc has
                                    // already dismissed the dialog.
                                    if ("0".equals(success)) {
                                        loginAcc();
                                        Log.e(TAG, "绑定成功");
                                    } else {
                                        showTip(message);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind);
        // Must follow setContentView so that the views to be bound already exist.
        ButterKnife.bind(this);
        unid = getIntent().getStringExtra("uid");
        nick = getIntent().getStringExtra("nick");
        url=getIntent().getStringExtra("url");
        Log.e("nick", nick);
        // Registered so that a CloseEvent posted anywhere closes this screen. onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private boolean progressShow;
    protected ProgressDialog pd = null;
    /**
     * Alternative sign-in from the token endpoint using a res_login response. On type "0" it
     * stores token and username in NimUIKit, clears the chat-id and relationship caches and moves
     * on to the chat login.
     */
    void loginBase() {
        progressShow = true;
        pd = new ProgressDialog(BindWxPhone.this);
        pd.setCanceledOnTouchOutside(false);
        // A user cancel only clears progressShow. The request keeps running and its callback still
        // acts.
        pd.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                progressShow = false;
            }
        });
        pd.setMessage(getString(R.string.Is_landing));
        pd.show();

        String currentPhone = MyPreferenceManager.getInstance().getStringCache("KEY_PHONE");
        Log.e(TAG, "currentPhone" + currentPhone);


        MyOkHttpUtils.post().url(((SystemConfig.BaseUrl + "/acc/patient/info/token"))).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                if (pd.isShowing()) {
                    pd.dismiss();
                }

                showTip("登陆失败！");

            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, response + "");
                if (pd.isShowing()) {
                    pd.dismiss();
                }
                res_login patientinfo = new Gson().fromJson(response, res_login.class);
                // type is compared as the string "0"; any other value shows the server's info
                // text.
                if (patientinfo.type.equals("0")) {
                    NimUIKit.token = patientinfo.token;
                    NimUIKit.setAccount(patientinfo.username);
                    MyPreferenceManager.getInstance().setStringCache("KEY_CHAT_ID", "");
                    MyPreferenceManager.getInstance().setStringCache("KEY_RELATIONSHIP", "");

                    loginyunxin();

                } else {
                    showTip(patientinfo.info);

                    if (!BindWxPhone.this.isFinishing() && pd.isShowing()) {
                        pd.dismiss();
                    }
                }
            }

        });


    }
    /**
     * EventBus calls this by its method name while the screen is registered; any CloseEvent
     * finishes the screen.
     */
    public void onEvent(CloseEvent event) {
       finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard avoids unregistering an object that is no longer registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Pending chat-login request. onLoginDone clears it on every outcome.
     */
    private AbortableFuture<LoginInfo> loginRequest;

    /**
     * Reuses pd, creating it if loginBase has not run, and configures and shows it only when it is
     * not already visible. The account comes from DemoCache, which loginAcc sets.
     */
    private void loginyunxin() {
        if (pd == null) {
            pd = new ProgressDialog(BindWxPhone.this);
        }
        if (!pd.isShowing()) {
            pd.setCanceledOnTouchOutside(false);
            pd.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    progressShow = false;
                }
            });
            pd.setMessage(getString(R.string.Is_landing));
            pd.show();
        }
        final String account = DemoCache.getAccount();

        Log.e(TAG, "loginyunxin");
        // 登录

        loginRequest = NimUIKit.login(new LoginInfo(account, "123456"), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                Log.e(TAG, "login success");

                // The dialog is dismissed before the account is saved and MainActivity opens.
                // finish then removes this screen so that Back does not return to binding.
                onLoginDone();
                DemoCache.setAccount(account);
                saveLoginInfo(account, "123456");
                // 初始化消息提醒
                initNotificationConfig();
                MainActivity.start(BindWxPhone.this, null);
                finish();

            }

            @Override
            public void onFailed(int code) {
                Log.e(TAG, "yunxin errro code=" + code);
                // On failure the screen stays open and the SDK error code is shown so the user can
                // retry.
                onLoginDone();
                showTip("登录失败云信失败，错误码：" + code);
            }

            @Override
            public void onException(Throwable exception) {
                showTip("登录云信失败！");
                onLoginDone();
            }
        });
    }

    /**
     * Applies the saved notification toggle and then the saved status-bar config. When no config
     * is saved, the DemoCache default is stored first, so later reads find it.
     */
    private void initNotificationConfig() {
        // 初始化消息提醒配置
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    /**
     * Persists the chat account and its token through Preferences after a successful chat login.
     */
    private void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }

    /**
     * Shared by the success, failure and exception callbacks; clears the pending request and hides
     * pd.
     */
    private void onLoginDone() {
        loginRequest = null;
        if (pd != null) {
            pd.dismiss();

        }
    }

    /**
     * Counts down the resend delay on the code button. onTick shows whole seconds by integer
     * division, for example 59400 ms shows 59. onFinish restores the label and enables the button.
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
            getcode.setText((millisUntilFinished / 1000) + "秒后点击重发");
        }
    }

    /**
     * Request body for the bind call. Gson uses the field names username and openId as the JSON
     * keys.
     */
    class WeixinDoctorBind {
        public String username;
        public String openId;
    }
}
