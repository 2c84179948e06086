/*
 * Lets a logged-in user change their password. The confirm button calls updatepass, which checks
 * the three text fields and RSA-encrypts the old and new passwords with a public key. It
 * Base64-encodes each result and posts both as JSON, along with the current account id, to the
 * password update endpoint. If the reply reports success, the saved token and cached profile
 * strings are cleared and MainActivity.logout runs. A CloseEvent is then posted on EventBus and
 * the chat SDK session is logged out; on any other result the server's message is shown.
 */
package pelravex.com.huanzhe.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import pelravex.com.huanzhe.MainActivity;
import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.event.CloseEvent;
import pelravex.com.huanzhe.nim_chat.config.preference.Preferences;
import pelravex.com.huanzhe.setting.bean.UpdatePassPostBean;
import pelravex.com.huanzhe.util.Base64Util;
import pelravex.com.huanzhe.util.RsaUitl;

public class UpdatePassActivity extends MyBaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    /**
     * Holds the current password; the new password and its confirmation are in the next two
     * fields.
     */
    @BindView(R.id.ed_old_pass)
    EditText ed_old;
    @BindView(R.id.ed_first_pass)
    EditText fir_pass;
    @BindView(R.id.ed_sec_pass)
    EditText sec_pass;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetpass);
        // Binding has to follow setContentView so that the ids resolve in this layout; until it
        // runs, every view field is null.
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @OnClick(R.id.btn_ensure)
    void updatepass() {
        // Any exception thrown while reading, encrypting or sending is only printed, so the user
        // gets no tip in that case.
        try {
            String oldpass = ed_old.getText().toString().trim();
            String newpass = fir_pass.getText().toString().trim();
            String rnewpass = sec_pass.getText().toString().trim();
            // The checks run in order and stop at the first failure, so only one tip appears.
            // Values are trimmed first, so input made only of spaces counts as empty.
            if (TextUtils.isEmpty(oldpass)) {
                showTip("请您填写原密码");
                return;
            }
            if (TextUtils.isEmpty(newpass)) {
                showTip("请您填写新密码");
                return;
            }
            if (TextUtils.isEmpty(rnewpass)) {
                showTip("请您填写确认密码");
                return;
            }
            // The compare uses the trimmed strings, so "abc " as the old password and "abc" as the
            // new one are rejected as equal.
            if (oldpass.equals(newpass)) {
                showTip("新密码不能和原密码一致");
                return;
            }
            if (!newpass.equals(rnewpass)) {
                showTip("新密码和确认密码不一致");
                return;
            }
            UpdatePassPostBean bean = new UpdatePassPostBean();
            bean.setId(NimUIKit.getAccount());
            // The public key is stored Base64-encoded and is decoded before use. The RSA
            // ciphertext is Base64-encoded again so it can travel as a JSON string. getBytes uses
            // the platform default charset.
            bean.setOldPassword(Base64Util.encode(RsaUitl.encryptByPublicKey(oldpass.getBytes(), Base64Util.decode(RsaUitl.passpublickey))));
            bean.setPassword(Base64Util.encode(RsaUitl.encryptByPublicKey(newpass.getBytes(), Base64Util.decode(RsaUitl.passpublickey))));
            Gson gson = new Gson();
            String json = gson.toJson(bean);
            MyOkHttpUtils
                    .postString()
                    .url(SystemConfig.BaseUrl + "/acc/patient/password/update")
                    .content(json)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            e.printStackTrace();
                            showTip("修改失败，服务器异常！");
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            Log.e(TAG, response);
                            try {
                                JSONObject object = new JSONObject(response);
                                // The server signals success with the string "0" in "success". If
                                // "success" or "message" is missing, getString throws
                                // JSONException; it is only printed, and no tip is shown.
                                String result = object.getString("success");
                                String msg = object.getString("message");
                                if ("0".equals(result)) {
                                    showTip("修改成功，请重新登录");
                                    // Local credentials are cleared before the logout calls. The
                                    // close event carries code 4 for whatever subscribers listen
                                    // for it.
                                    removeLoginState();
                                    MainActivity.logout(UpdatePassActivity.this, false);
                                    EventBus.getDefault().post(new CloseEvent(4));
                                    NIMClient.getService(AuthService.class).logout();
                                } else {
                                    showTip(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*
     * 用于退出登录
     */
    private void removeLoginState() {
        // Overwrites the saved chat token and the cached relationship and name entries with empty
        // strings. It is called only after the server confirms the change.
        Preferences.saveUserToken("");
        MyPreferenceManager.getInstance().setStringCache("KEY_RELATIONSHIP", "");
        MyPreferenceManager.getInstance().setStringCache("KEY_NAME", "");
    }

}
