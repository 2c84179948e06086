/*
 * Signs a user in with an ID card number and password through three chained steps, each started
 * from the previous step's success callback. login() checks the inputs and the network,
 * pattern-checks 15- and 18-character numbers, shows the shared dialog pd and calls loginBase for
 * a token. loginAcc then fetches the account, and either opens BaseInfoActivity when the avatar or
 * name is empty or calls loginyunxin to sign into the NIM SDK. Failure branches show a tip and
 * dismiss pd; a full success opens MainActivity and finishes this screen.
 */
package pelravex.com.huanzhe.moudleaccount;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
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
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import pelravex.com.huanzhe.DemoCache;
import pelravex.com.huanzhe.MainActivity;
import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.nim_chat.config.preference.Preferences;
import pelravex.com.huanzhe.nim_chat.config.preference.UserPreferences;
import pelravex.com.huanzhe.response.res_info_token;
import pelravex.com.huanzhe.response.res_token;

public class IdCardLoginActivity extends MyBaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar title_bar;

    @BindView(R.id.ed_idcard_num)
    EditText ed_idcard_num;

    @BindView(R.id.ed_idcard_pass)
    EditText ed_idcard_pass;

    @BindView(R.id.profile_image)
    CircleImageView avatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_card_login);
        ButterKnife.bind(this);
        title_bar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Loads the avatar URL cached under KEY_AVATAR, and MyUserInfoCache puts it into the
        // circular image view before any login happens.
        String url = MyPreferenceManager.getInstance().getStringCache("KEY_AVATAR");

        MyUserInfoCache.getInstance().setUserAvatarTemp(this, url, avatar);
    }

    /**
     * Runs when btn_idcard_login is tapped, through the generated binding. The checks run in order
     * (empty ID, empty password, no network), and the first one that fails returns before any
     * dialog or request.
     */
    @OnClick(R.id.btn_idcard_login)
    void login() {
        String idcardnum = ed_idcard_num.getText().toString();
        String idcardpass = ed_idcard_pass.getText().toString();
        if (TextUtils.isEmpty(idcardnum)) {
            showTip("身份证号不能为空");
            return;
        }
        if (TextUtils.isEmpty(idcardpass)) {
            showTip("密码不能为空");
            return;
        }
        if (!NetworkUtil.isNetAvailable(this)) {
            Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            return;
        }

        // Only lengths 15 and 18 are pattern-checked; any other length goes straight to the token
        // request. The empty check always holds here, because the empty case returned above.
        if (!TextUtils.isEmpty(idcardnum)) {
            if (idcardnum.length() == 15) {
                Log.e("no", "长度 ：" + String.valueOf(idcardnum.length()) + "    " + idcardnum);
                // First digit 1-9, seven digits, month 00-12, day 00-31, then three digits. For
                // example, 110105491231002 splits as 1, 1010549, 12, 31, 002 and matches.
                Pattern id15Pattern = Pattern.compile("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$");
                Matcher m = id15Pattern.matcher(idcardnum);
                boolean num15 = m.matches();
                if (!num15) {
                    // pd is still null on a first attempt, so the dismiss is guarded.
                    if (!isFinishing() && pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    Toast.makeText(this, "身份证格式不正确", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Log.e("sure", idcardnum);
                }
            } else if (idcardnum.length() == 18) {
                Log.e("no", "长度 ：" + String.valueOf(idcardnum.length()) + "    " + idcardnum);

                // First digit 1-9, five digits, a year starting 1-9, month, day, three digits,
                // then a digit or X/x. For example, 11010519491231002X splits as 1, 10105, 1949,
                // 12, 31, 002, X.
                Pattern id18Pattern = Pattern.compile("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X|x)$");
                Matcher m = id18Pattern.matcher(idcardnum);
                boolean num18 = m.matches();
                if (!num18) {
                    if (!isFinishing() && pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    Toast.makeText(this, "身份证格式不正确", Toast.LENGTH_SHORT).show();
                    return;
                }else {
                    Log.e("sure", idcardnum);
                }
            }

        }

        // The dialog is created once and reused by later attempts and by loginyunxin.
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

        loginBase(idcardnum, idcardpass);
    }


    /**
     * Posts the ID number, password and a fixed client value to /auth/token. A success field of
     * "0" means success: the token goes to NimUIKit.token and the KEY_TOKEN cache,
     * KEY_RELATIONSHIP is reset, and loginAcc runs with pd still showing.
     */
    void loginBase(final String idcardnum, String idcardpass) {
        OkHttpUtils.post()
                .url(SystemConfig.BaseUrl + "/auth/token")
                .addParams("username", idcardnum)
                .addParams("password", idcardpass)
                .addParams("client", "YJJK_USER")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if (!isFinishing() && pd.isShowing()) {
                            pd.dismiss();
                        }
                        // The exceptions are compared by exact class, so a subclass of these three
                        // types falls to the last branch, which shows its class name.
                        if (e.getClass().equals(UnknownHostException.class)) {
                            showTip("网络连接错误，请检查您的手机网络！");
                        } else if (e.getClass().equals(SocketTimeoutException.class)) {
                            showTip("网络连接超时！");
                        } else if (e.getClass().equals(ConnectException.class)) {
                            showTip("服务器异常！");
                        } else
                            showTip("登录失败：" + e.getClass().getName());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG + " loginBase", "" + response);
                        // A parse or access error in this block is printed and swallowed, and this
                        // handler does not dismiss the dialog.
                        try {
                            Gson gson = new Gson();
                            res_token r = gson.fromJson(response, res_token.class);
                            if (r != null && TextUtils.equals(r.getSuccess(), "0")) {
                                NimUIKit.token = r.getData().getToken();
                                MyPreferenceManager.getInstance().setStringCache("KEY_TOKEN", r.getData().getToken());

                                MyPreferenceManager.getInstance().setStringCache("KEY_RELATIONSHIP", "");

                                loginAcc();
                            } else {
                                showTip(r.getMessage());
                                if (!isFinishing() && pd.isShowing()) {
                                    pd.dismiss();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * This second step is only called after loginBase has stored the token. It posts with no
     * parameters, and on success "0" the returned id becomes the NIM account and the KEY_CHAT_ID
     * value.
     */
    private void loginAcc() {
        MyOkHttpUtils.post()
                .url(SystemConfig.BaseUrl + "/acc/patient/info/token")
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
                        } else
                            showTip("登录失败：" + e.getClass().getName());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, response);
                        res_info_token r = new Gson().fromJson(response, res_info_token.class);
                        if (r != null && TextUtils.equals(r.getSuccess(), "0")) {
                            NimUIKit.setAccount(r.getData().getId());
                            MyPreferenceManager.getInstance().setStringCache("KEY_CHAT_ID", r.getData().getId());

                            // DemoCache gets the lower-cased id, while NimUIKit and KEY_CHAT_ID
                            // keep it as returned: for the id AbC12, DemoCache holds abc12.
                            // loginyunxin logs in with the DemoCache value.
                            DemoCache.setAccount(r.getData().getId().toLowerCase());

                            //判断基础资料是否填写完整  return 返回空就跳转到基础资料填写页面
                            if (TextUtils.isEmpty(r.getData().getAvatar()) || TextUtils.isEmpty(r.getData().getName())) {
                                if (!isFinishing() && pd.isShowing()) {
                                    pd.dismiss();
                                }
                                showTip("基础资料尚不完善，请您补充！");
                                // This activity is not finished, so the chat login is skipped and
                                // going back returns here.
                                startActivity(new Intent(IdCardLoginActivity.this,BaseInfoActivity.class).putExtra("isHome",false));
                            } else {
                                loginyunxin();
                            }
                        } else {
                            // Gson yields null for an empty body, so only the message is guarded;
                            // the dialog is dismissed either way.
                            if (r != null) {
                                showTip(r.getMessage());
                            }
                            if (!isFinishing() && pd.isShowing()) {
                                pd.dismiss();
                            }
                        }
                    }
                });
    }

    /**
     * Shared progress dialog, shown by login or loginyunxin and hidden by the failure branches and
     * onLoginDone.
     */
    protected ProgressDialog pd = null;

    private boolean progressShow;

    private AbortableFuture<LoginInfo> loginRequest;

    /**
     * Third step: signs into the NIM SDK. The dialog is only set up again when it is not already
     * showing, since it normally stays up from login() through both HTTP steps.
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
        Log.e(TAG, "loginyunxin account=" + account);
        Log.e(TAG, "loginyunxin");
        // The same fixed value is passed as the LoginInfo token and later saved by saveLoginInfo.
        final String token = "123456";
        loginRequest = NimUIKit.login(new LoginInfo(account, "123456"), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                Log.e(TAG, "login success");

                // The order on success is: clear the request and dialog, store the account and
                // token, apply the notification settings, then open MainActivity with "1" and
                // finish, so back does not return here.
                onLoginDone();

                DemoCache.setAccount(account);
                saveLoginInfo(account, token);

                // 初始化消息提醒
                initNotificationConfig();

                // 进入主界面
                MainActivity.Launch(IdCardLoginActivity.this, "1");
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

    /**
     * Turns SDK notifications on or off from the saved toggle, then applies the saved status-bar
     * config. When none is saved, the DemoCache default is used and stored, so later logins read
     * it from UserPreferences.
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

    private void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }

    /**
     * Called from each of the three NIM callbacks to drop the pending request and hide the dialog.
     */
    private void onLoginDone() {
        loginRequest = null;
        if (pd != null)
            pd.dismiss();
    }
}
