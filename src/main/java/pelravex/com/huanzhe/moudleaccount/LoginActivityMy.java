/*
 * Runs the patient sign-in screen: a phone-and-password login, a WeChat login, and links to
 * registration, password recovery and ID-card login. Both logins go through the same chain of
 * asynchronous calls. First a token comes from /auth/token, then loginAcc fetches the account
 * record, and then loginyunxin signs in to the NIM chat service, opens MainActivity and finishes
 * this screen. WeChat results and close requests arrive as EventBus events, so the activity
 * registers in onCreate and unregisters in onDestroy. The pd dialog is shared by the password
 * chain and loginyunxin, while progressDialog covers only the WeChat steps before loginAcc.
 */
package pelravex.com.huanzhe.moudleaccount;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;

import pelravex.com.huanzhe.DemoCache;
import pelravex.com.huanzhe.MainActivity;
import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.event.CloseEvent;
import pelravex.com.huanzhe.event.WXEvent;
import pelravex.com.huanzhe.nim_chat.config.preference.Preferences;
import pelravex.com.huanzhe.nim_chat.config.preference.UserPreferences;
import pelravex.com.huanzhe.response.res_info_token;
import pelravex.com.huanzhe.response.res_token;
import pelravex.com.huanzhe.wxapi.WxUser;
import pelravex.com.huanzhe.wxapi.Wxtoken;

/**
 * Activity whose fields carry what one login attempt needs across its callbacks: the trimmed phone
 * and password, the pending NIM request and the two progress dialogs.
 */
public class LoginActivityMy extends MyBaseActivity {
    @BindView(R.id.ed_phone)
    EditText edphone;
    @BindView(R.id.ed_pass)
    EditText edpass;
    /**
     * Pending NIM login, set by loginyunxin and reset to null by onLoginDone in each of its
     * callbacks.
     */
    private AbortableFuture<LoginInfo> loginRequest;
    private boolean progressShow;
    private boolean autoLogin = false;
    private String currentPhone;
    private String currentPassword;
    private String HXusername;
    /**
     * Static WeChat API handle; regToWX replaces it each time onCreate runs, and wx() and
     * onDestroy use whichever instance was created last.
     */
    private static IWXAPI api;
    @BindView(R.id.profile_image)
    CircleImageView avatar;
    ProgressDialog progressDialog;

    /**
     * Starts this screen from any activity, with no extras.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivityMy.class));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Events are delivered to the onEvent methods only while this registration holds, so it
        // must come before any WXEvent or CloseEvent is posted; onDestroy undoes it.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        regToWX();
        // Shows the avatar whose URL is stored under KEY_AVATAR before any login has run.
        String url = MyPreferenceManager.getInstance().getStringCache("KEY_AVATAR");
        MyUserInfoCache.getInstance().setUserAvatarTemp(this, url, avatar);
        edphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change to the phone field wipes the password, so a password is not sent with
                // a different number than the one it was typed for; programmatic setText calls on
                // the phone field fire this too.
                edpass.setText(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Restores the phone saved by login(); this setText triggers the watcher above and so
        // empties the password field.
        edphone.setText(MyPreferenceManager.getInstance().getStringCache("KEY_PHONE"));

    }
    /**
     * Closes the screen for any CloseEvent whose type is not 0; type 0 is ignored.
     */
    public void onEvent(CloseEvent event) {
        if (event.type!=0){
            finish();
        }
        }
        @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases the WeChat registration made by regToWX.
        api.unregisterApp();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-filling the phone on every resume also clears a typed password through the watcher,
        // for example after coming back from the registration screen.
        if (MyPreferenceManager.getInstance().getStringCache("KEY_PHONE") != null) {
            edphone.setText(MyPreferenceManager.getInstance().getStringCache("KEY_PHONE"));
        }


        if (autoLogin) {
            return;
        }
    }

    /**
     * Checks the network, then a non-empty phone and password after trimming, and stops with a
     * toast at the first failure; a password of only spaces counts as empty.
     */
    @OnClick(R.id.btn_login)
    void login() {
        if (!NetworkUtil.isNetAvailable(LoginActivityMy.this)) {
            Toast.makeText(LoginActivityMy.this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            return;
        }
        currentPhone = edphone.getText().toString().trim();
        currentPassword = this.edpass.getText().toString().trim();
        if (TextUtils.isEmpty(currentPhone)) {
            Toast.makeText(LoginActivityMy.this, R.string.User_name_cannot_be_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(currentPassword)) {
            Toast.makeText(LoginActivityMy.this, R.string.Password_cannot_be_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // The phone is saved before the request runs, so it is restored on the next launch even if
        // the login then fails.
        MyPreferenceManager.getInstance().setStringCache("KEY_PHONE", currentPhone);
        // Only whether a password login was made is read back, so the password itself isn't kept.
        MyPreferenceManager.getInstance().setStringCache("KEY_PASS", "1");

        // pd is reused across attempts; its cancel listener only clears progressShow and does not
        // abort the running request.
        if (pd == null) {
            pd = new ProgressDialog(this);
        }
        pd.setCanceledOnTouchOutside(false);
        pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                progressShow = false;
            }
        });
        pd.setMessage(getString(R.string.Is_landing));
        pd.show();

        loginBase();
    }

    /**
     * Shared progress dialog for the password chain; loginyunxin creates it when the WeChat path
     * reaches it first.
     */
    protected ProgressDialog pd = null;


    /**
     * First step of the password login: trades phone and password for a token. A success code of
     * "0" stores the token in NimUIKit.token and under KEY_TOKEN, empties KEY_RELATIONSHIP and
     * moves on to loginAcc; any other code shows the server message and hides pd.
     */
    void loginBase() {
        OkHttpUtils.post()
                .url(SystemConfig.BaseUrl + "/auth/token")
                .addParams("username", currentPhone)
                .addParams("password", currentPassword)
                .addParams("client", "YJJK_USER")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                if (!isFinishing()) {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                }
                // The exception class is compared exactly, so a subclass of any of these falls to
                // the last branch and shows its class name; a plain SocketTimeoutException, for
                // example, gets the timeout tip.
                if (e.getClass().equals(UnknownHostException.class)) {
                    showTip("网络连接错误，请检查您的手机网络！");
                } else if (e.getClass().equals(SocketTimeoutException.class)) {
                    showTip("网络连接超时！");
                } else if (e.getClass().equals(ConnectException.class)) {
                    showTip("服务器异常！");
                } else {
                    showTip("登录失败：" + e.getClass().getName());
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG+" loginBase", response + "");
                // Malformed JSON or a missing data object throws inside this block and is only
                // logged.
                try {
                    res_token res = new Gson().fromJson(response, res_token.class);
                    if (res != null && TextUtils.equals(res.getSuccess(), "0")) {
                        NimUIKit.token = res.getData().getToken();
                        MyPreferenceManager.getInstance().setStringCache("KEY_TOKEN", res.getData().getToken());
                        MyPreferenceManager.getInstance().setStringCache("KEY_RELATIONSHIP", "");
                        loginAcc();
                    } else {
                        showTip(res.getMessage());
                        if (!isFinishing()) {
                            if (pd.isShowing()) {
                                pd.dismiss();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void loginAcc() {
        // Second step, shared by both logins: fetches the account record through MyOkHttpUtils and
        // adds no parameters of its own. The record's id becomes the NIM account, stored as
        // received in KEY_CHAT_ID and NimUIKit and lower-cased in DemoCache, and the ID card
        // number is cached.
        MyOkHttpUtils.post()
                .url(SystemConfig.BaseUrl + "/acc/patient/info/token")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // pd is null-checked here because the WeChat path can reach loginAcc before any
                // password login has created it.
                if (!isFinishing() && pd != null) {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                }
                if (e.getClass().equals(UnknownHostException.class)) {
                    showTip("网络连接错误，请检查您的手机网络！");
                } else if (e.getClass().equals(SocketTimeoutException.class)) {
                    showTip("网络连接超时！");
                } else if (e.getClass().equals(ConnectException.class)) {
                    showTip("服务器异常！");
                } else {
                    showTip("登录失败：" + e.getClass().getName());
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, response);
                res_info_token res = new Gson().fromJson(response, res_info_token.class);
                if (res != null && TextUtils.equals(res.getSuccess(), "0")) {
                    NimUIKit.setAccount(res.getData().getId());
                    MyPreferenceManager.getInstance().setStringCache("KEY_CHAT_ID", res.getData().getId());
                    MyPreferenceManager.getInstance().setStringCache("KEY_IDCARD", res.getData().getIdcard());
                    DemoCache.setAccount(res.getData().getId().toLowerCase());
                    // A missing avatar or name stops the chain. The user is sent to
                    // BaseInfoActivity with isHome false instead of the chat login, and this
                    // screen stays open.
                    if (TextUtils.isEmpty(res.getData().getAvatar()) || TextUtils.isEmpty(res.getData().getName())) {
                        if (!isFinishing() && pd != null) {
                            if (pd.isShowing()) {
                                pd.dismiss();
                            }
                        }
                        showTip("基础资料尚不完善，请您补充！");
                        startActivity(new Intent(LoginActivityMy.this, BaseInfoActivity.class).putExtra("isHome",false));
                    } else {
                        // Only a complete record is cached as JSON under KEY_MYINFO_CACHE before
                        // the chat login starts.
                        MyPreferenceManager.getInstance().setStringCache("KEY_MYINFO_CACHE", new Gson().toJson(res.getData()));
                        loginyunxin();
                    }
                } else {
                    showTip(res != null ? res.getMessage() : "登录失败");
                    if (!isFinishing() && pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                }
            }
        });
    }

    @OnClick(R.id.tx_find)
    void findpass() {
        // Password recovery reuses the registration screen, told apart by type 1.
        startActivity(new Intent(this, RegistActivityMy.class).putExtra("type", 1));

    }

    @OnClick(R.id.tx_reg)
    void reg() {
        // New accounts go to RegistNew with type 0.
        startActivity(new Intent(this, RegistNew.class).putExtra("type", 0));

    }

    @OnClick(R.id.wx_login)
    void wx() {
        // Starts WeChat authorization with the snsapi_userinfo scope; the reply is not returned
        // here but comes back as a WXEvent handled by onEvent.
        if (api.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "123";
            api.sendReq(req);
        } else {
            showTip("未安装微信!");
        }

    }

    @OnClick(R.id.idCard_img)
    void idCard() {
        startActivity(new Intent(this, IdCardLoginActivity.class));

    }

    /**
     * Type 0 carries an authorization code, which is exchanged for an access token and open id;
     * any other type is treated as a failure or cancel. Each event shows a new progressDialog and
     * stores it in the field.
     */
    public void onEvent(WXEvent event) {
        progressDialog = ProgressDialog.show(this, "正在进行认证！", getString(R.string.dl_waiting));
        if (event.type == 0) {
            OkHttpUtils.get()
                    .url("https://api.weixin.qq.com/sns/oauth2/access_token")
                    .addParams("appid", SystemConfig.WX_ID)
                    .addParams("secret", SystemConfig.WX_SEC)
                    .addParams("code", event.code)
                    .addParams("grant_type", "authorization_code")
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    e.printStackTrace();
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    Wxtoken token = new Gson().fromJson(response, Wxtoken.class);
                    // Continues the WeChat chain; progressDialog stays open until getWxUserInfo's
                    // callback closes it.
                    getWxUserInfo(token.getAccess_token(), token.getOpenid());
                }
            });

        } else {
            progressDialog.dismiss();
            showTip("登录失败或取消！");
        }
    }

    /**
     * Must run before wx() uses api, which is why onCreate calls it before the layout is filled
     * in.
     */
    private void regToWX() {
        Log.e("regToWX", "注册微信");
        api = WXAPIFactory.createWXAPI(this, SystemConfig.WX_ID, false);
        api.registerApp(SystemConfig.WX_ID);
    }

    /**
     * Fetches the WeChat profile and hands its union id, nickname and head image URL to loginWX.
     */
    void getWxUserInfo(String token, String openid) {
        Log.e(TAG, "getWxUserInfo");
        OkHttpUtils.get()
                .url("https://api.weixin.qq.com/sns/userinfo")
                .addParams("openid", openid)
                .addParams("access_token", token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "getWxUserInfo: " + response);
                WxUser wx = new Gson().fromJson(response, WxUser.class);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // The union id, not the open id used for the profile request, is what loginWX
                // sends as openId.
                String id1 = wx.getUnionid();
                String url = wx.getHeadimgurl();
                String nick = wx.getNickname();
                Log.e(TAG, "nick=" + nick);
                loginWX(id1, nick, url);
            }
        });
    }

    /**
     * Asks /auth/token for a token by WeChat id instead of by password. Success stores the token
     * and continues with loginAcc, but unlike loginBase it leaves KEY_RELATIONSHIP as it was.
     */
    void loginWX(String uid, String nick, String url) {
        OkHttpUtils.post()
                .url(SystemConfig.BaseUrl + "/auth/token")
                .addParams("openId", uid)
                .addParams("client", "YJJK_USER")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("tast", response);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                try {
                    res_token res = new Gson().fromJson(response, res_token.class);
                    if (res != null && TextUtils.equals(res.getSuccess(), "0")) {
                        NimUIKit.token = res.getData().getToken();
                        MyPreferenceManager.getInstance().setStringCache("KEY_TOKEN", res.getData().getToken());
                        loginAcc();
                    } else {
                        showTip(res.getMessage());
                        Log.e(TAG, "onResponse: " );
                        Log.e(TAG, "onResponse: "+res.getMessage().contains("用户不存在"));
                        // A message containing 用户不存在 (user does not exist) means no account is
                        // linked yet, so the WeChat avatar URL, nickname and id go to BindWxPhone
                        // to bind a phone.
                        if (res.getMessage().contains("用户不存在")){
                            BindWxPhone.Launch(url,nick,uid,LoginActivityMy.this);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Last step: signs in to NIM with the account from DemoCache and the fixed token "123456", and
     * shows pd if it is not already up. On success it saves account and token to Preferences,
     * applies the notification settings, opens MainActivity with "2" and finishes. Both failure
     * callbacks hide pd and show a tip, which leaves the user on this screen.
     */
    private void loginyunxin() {
        if (pd == null) {
            pd = new ProgressDialog(this);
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
        loginRequest = NimUIKit.login(new LoginInfo(account, "123456"), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                Log.e(TAG, "login success");
                onLoginDone();
                DemoCache.setAccount(account);
                saveLoginInfo(account, "123456");
                // 初始化消息提醒配置
                initNotificationConfig();
                MainActivity.Launch(LoginActivityMy.this, "2");
                finish();
            }

            @Override
            public void onFailed(int param) {
                Log.e(TAG, "yunxin errro code=" + param);
                onLoginDone();
                showTip("登录失败云信失败，错误码：" + param);

            }

            @Override
            public void onException(Throwable exception) {
                showTip("登录云信失败！");
                onLoginDone();

            }
        });
    }

    // 初始化消息提醒
    private void initNotificationConfig() {
        // 初始化消息提醒配置
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        // Without a saved status bar config, the default from DemoCache is used and saved so later
        // logins find it.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    // 保存登录信息
    private void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }

    /**
     * Called from all three NIM callbacks, so pd is hidden whatever the result of the request.
     */
    private void onLoginDone() {
        loginRequest = null;
        if (pd != null) {
            pd.dismiss();
        }
    }


}
