package pelravex.com.huanzhe.moudleaccount;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;

import pelravex.com.huanzhe.DemoCache;
import pelravex.com.huanzhe.MainActivity;
import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.event.CloseEvent;
import pelravex.com.huanzhe.nim_chat.config.preference.Preferences;
import pelravex.com.huanzhe.nim_chat.config.preference.UserPreferences;
import pelravex.com.huanzhe.response.res_info_token;
import pelravex.com.huanzhe.response.res_token;
import pelravex.com.huanzhe.util.Base64Util;
import pelravex.com.huanzhe.util.RsaUitl;
import pelravex.com.huanzhe.util.root_emulator.EmulatorCheckCallback;
import pelravex.com.huanzhe.util.root_emulator.EmulatorCheckUtil;
import pelravex.com.huanzhe.util.root_emulator.SecurityCheckUtil;

/**
 * Login screen. A login runs three steps in a fixed order: the token request, then the account
 * info request, then the IM login. Only full success launches MainActivity and finishes this
 * screen; a failure at any step shows a tip and leaves the screen open.
 */
public class LoginHnlgbActivity extends MyBaseActivity {

    @BindView(R.id.ed_phone)
    EditText edphone;
    @BindView(R.id.ed_pass)
    EditText edpass;
    @BindView(R.id.tx_find)
    TextView txFind;
    @BindView(R.id.btn_login)
    Button btnLogin;
    private String currentPhone, currentPassword;
    private boolean autoLogin = false; // 如果是自动登录
    private boolean progressShow;
    private AbortableFuture<LoginInfo> loginRequest;

    protected ProgressDialog pd = null;


    public static void start(Activity context) {
        context.startActivity(new Intent(context, LoginHnlgbActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_hnlgb);
        // Registered here and unregistered in onDestroy, so CloseEvent posts reach this screen for
        // its whole lifetime.
        EventBus.getDefault().register(this);

        ButterKnife.bind(this);
        MyPreferenceManager.getInstance().getStringCache("KEY_AVATAR");

        edphone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the phone field clears the password, so a password typed for one
                // account is not submitted with a different one.
                edpass.setText(null);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Finishes on any CloseEvent whose type is not 0; type 0 leaves the screen open.
     */
    public void onEvent(CloseEvent event) {
        if (event.type != 0)
            finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (autoLogin) {
            return;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tx_find, R.id.btn_login, R.id.tx_reg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tx_find:
                startActivity(new Intent(this, RegistActivityMy.class).putExtra("type", 1));
                break;
            case R.id.tx_reg:
                startActivity(new Intent(this, RegistNew.class));
                break;
            case R.id.btn_login:
                // The emulator check runs before the root check. Login starts only when neither is
                // detected. No callback is passed, so only the returned boolean is used.
                if (checkIsRunningInEmulator(this, null)) {
                    showTip("检查到运行于模拟环境，禁止登陆");
                } else if (checkIsRoot()) {
                    showTip("该手机已获取超级root权限，禁止登陆");
                } else
                    login();
                break;
        }
    }

    /**
     * 登录
     */
    private void login() {
        // Returns before reading the fields, so no progress dialog appears while offline.
        if (!NetworkUtil.isNetAvailable(LoginHnlgbActivity.this)) {
            Toast.makeText(LoginHnlgbActivity.this, R.string.network_isnot_available,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // Both inputs are trimmed, so whitespace-only input counts as empty and is rejected below.
        currentPhone = edphone.getText().toString().trim();
        currentPassword = edpass.getText().toString().trim();

        if (TextUtils.isEmpty(currentPhone)) {
            Toast.makeText(this, "手机号或身份证号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(currentPassword)) {
            Toast.makeText(this, R.string.Password_cannot_be_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // One dialog instance is created lazily and reused by later attempts and by loginyunxin.
        if (pd == null) {
            pd = new ProgressDialog(LoginHnlgbActivity.this);
        }
        pd.setCanceledOnTouchOutside(false);
        // Cancelling only clears progressShow; the request already in flight keeps running.
        pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                LoginHnlgbActivity.this.progressShow = false;
            }
        });
        pd.setMessage(getString(R.string.Is_landing));
        pd.show();

        loginBase();

    }

    /**
     * Step one. The password bytes are RSA-encrypted with the Base64-decoded public key, and only
     * the Base64 form of the ciphertext is posted.
     */
    void loginBase() {
        try {
            OkHttpUtils.post().url(SystemConfig.BaseUrl + "/auth/token")
                    .addParams("username", currentPhone)
                    .addParams("password", Base64Util.encode(RsaUitl.encryptByPublicKey(currentPassword.getBytes(), Base64Util.decode(RsaUitl.passpublickey))))
                    .addParams("client", "YJJK_USER")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            // Dismiss only while the activity is alive and the dialog is up, so a
                            // late callback does not touch a finishing window.
                            if (!isFinishing() && pd.isShowing()) {
                                pd.dismiss();
                            }
                            // Exact class comparison: subclasses of these exceptions fall through
                            // to the generic tip with the class name.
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
                            Log.e(TAG + " loginBase", response + "");
                            try {
                                res_token rinfo = new Gson().fromJson(response, res_token.class);
                                // A success value of "0" means the token was issued. It is stored
                                // in NimUIKit.token and the cache before loginAcc runs. The cached
                                // relationship is reset to empty for the new login.
                                if (rinfo != null && TextUtils.equals(rinfo.getSuccess(), "0")) {
                                    NimUIKit.token = rinfo.getData().getToken();
                                    MyPreferenceManager.getInstance().setStringCache("KEY_TOKEN", rinfo.getData().getToken());
                                    MyPreferenceManager.getInstance().setStringCache("KEY_RELATIONSHIP", "");

                                    loginAcc();
                                } else {
                                    showTip(rinfo.getMessage());
                                    if (!isFinishing() && pd.isShowing()) {
                                        pd.dismiss();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
        } catch (Exception e) {
            // A failure while encrypting or building the request closes the dialog.
            e.printStackTrace();
            disProgressDialog();
        }
    }

    /**
     * Step two. On success it caches the account id, the id card and the whole profile as JSON,
     * then starts the IM login.
     */
    private void loginAcc() {
        MyOkHttpUtils.post().url(SystemConfig.BaseUrl + "/acc/patient/info/token")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if (!isFinishing() && pd.isShowing()) {
                            pd.dismiss();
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
                        res_info_token rinfo = new Gson().fromJson(response, res_info_token.class);
                        if (rinfo != null && TextUtils.equals(rinfo.getSuccess(), "0")) {

                            //缓存 账户id
                            NimUIKit.setAccount(rinfo.getData().getId());
                            MyPreferenceManager.getInstance().setStringCache("KEY_CHAT_ID", rinfo.getData().getId());
                            MyPreferenceManager.getInstance().setStringCache("KEY_IDCARD", rinfo.getData().getIdcard());

                            // DemoCache gets the lower-cased id, for example "AbC12" becomes
                            // "abc12", and that value is the IM account. NimUIKit.setAccount and
                            // KEY_CHAT_ID keep the original case.
                            DemoCache.setAccount(rinfo.getData().getId().toLowerCase());
                            MyPreferenceManager.getInstance().setStringCache("KEY_MYINFO_CACHE", new Gson().toJson(rinfo.getData()));

                            loginyunxin();
                        } else {
                            showTip(rinfo != null ? rinfo.getMessage() : "登录失败");
                            if (!isFinishing() && pd.isShowing()) {
                                pd.dismiss();
                            }
                        }


                    }

                });
    }

    /**
     * 登录云信
     */
    private void loginyunxin() {

        if (pd == null) {
            pd = new ProgressDialog(LoginHnlgbActivity.this);
        }
        // The dialog is re-shown only when hidden, so it is never shown twice and this method can
        // also run on its own with progress visible.
        if (!pd.isShowing()) {
            pd.setCanceledOnTouchOutside(false);
            pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    LoginHnlgbActivity.this.progressShow = false;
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
                // The dialog is dismissed first. Then the account and credentials are saved and
                // notifications set up before MainActivity starts with "2" and this screen
                // finishes.
                onLoginDone();
                DemoCache.setAccount(account);
                saveLoginInfo(account, "123456");
                initNotificationConfig();
                MainActivity.Launch(LoginHnlgbActivity.this, "2");
                finish();
            }

            @Override
            public void onFailed(int code) {
                Log.e(TAG, "yunxin errro code=" + code);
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

    private void initNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        // With no saved status bar config, the default from DemoCache is saved, so later reads
        // find one.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }


    private void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }


    /**
     * Shared end of every IM login outcome: drops the future and closes the dialog if one exists.
     */
    private void onLoginDone() {
        loginRequest = null;
        if (pd != null) {
            pd.dismiss();
        }


    }

    /**
     * 检查手机是否被root
     *
     * @return true =已root
     */
    public static boolean checkIsRoot() {
        return SecurityCheckUtil.getSingleInstance().isRoot();
    }

    /**
     * 检查手机是否虚拟机
     *
     * @return true =运行于模拟器
     */
    public static boolean checkIsRunningInEmulator(Context context, EmulatorCheckCallback callback) {
        // The callback may be null, as it is from onViewClicked.
        return EmulatorCheckUtil.getSingleInstance().readSysProperty(context, callback);
    }

}
