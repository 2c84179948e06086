/*
 * Password screen for two flows, chosen by the FROM intent extra: registering a patient with the
 * phone passed as NAME, or resetting that phone's password. onCreate sets the title and button
 * text from the extras. ensure, bound to the button, validates both fields, shows a progress
 * dialog and sends either a registration form or a reset JSON body. A successful registration
 * stores the returned token and account in NimUIKit, caches the phone and opens BaseInfoActivity.
 * A successful reset caches the phone, finishes and posts a CloseEvent. The activity stays
 * registered with EventBus from onCreate to onDestroy, so any posted CloseEvent closes it.
 */
package pelravex.com.huanzhe.moudleaccount;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.event.CloseEvent;
import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;
import pelravex.com.huanzhe.moudleaccount.bean.EnsurePassPostBean;
import pelravex.com.huanzhe.response.res_login;
import pelravex.com.huanzhe.util.Base64Util;
import pelravex.com.huanzhe.util.RsaUitl;

public class EnsurePassActivityMy extends MyBaseActivity {

    @BindView(R.id.ed_first_pass)
    EditText fedpass;

    @BindView(R.id.ed_sec_pass)
    EditText sedpass;

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.btn_ensure)
    Button btnsure;

    private String pass1;
    private String pass2;
    private int usetype;
    private String phone;
    /**
     * Created anew on each valid tap and dismissed by whichever callback arrives; null until then.
     */
    protected ProgressDialog pd = null;
    String checkcode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ensure);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy so onEvent can finish this screen.
        EventBus.getDefault().register(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //1：重置密码   其他：设置密码
        usetype=getIntent().getIntExtra("FROM",1);
        phone=getIntent().getStringExtra("NAME");
        // FROM defaults to 1, so a missing extra means reset. Here only 1 selects the reset title,
        // while ensure sends only 0 to registration, so a value such as 2 shows the set-password
        // title but takes the reset request.
        if(usetype==1){
            titleBar.setTitle("重置密码");
            btnsure.setText("重  置");
            checkcode=getIntent().getStringExtra("code");
        }else {
            titleBar.setTitle("设置密码");
            btnsure.setText("注  册");
        }
    }

    @OnClick(R.id.btn_ensure)
    void ensure() {
        // Both inputs are trimmed, so a field of only spaces counts as empty and outer spaces
        // never reach the server.
        pass1=fedpass.getEditableText().toString().trim();
        pass2=sedpass.getEditableText().toString().trim();
        if(TextUtils.isEmpty(pass1)){
            Toast("请填写密码！");
            return;
        }
        if(TextUtils.isEmpty(pass2)){
            Toast("请填写确认密码！");
            return;
        }

        // Every validation failure returns before the progress dialog is created.
        if(!pass2.equals(pass1)){
            Toast("两次输入密码不一致！");
            return;
        }
        pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("请稍后...");
        pd.show();
        // Registration posts the password as a plain form field, while the reset branch encrypts
        // it.
        if(usetype==0) {
            //注册
            OkHttpUtils.post()
                    .url(SystemConfig.BaseUrl+"/acc/register/patient/")
                    .addParams("userPhone", phone)
                    .addParams("password", pass1)
                    .addParams("clientType", "YJJK_USER")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            // isShowing is checked as well, so dismiss is only called on a visible
                            // dialog of an activity that is not finishing.
                            if (!isFinishing() && pd.isShowing()) {
                                pd.dismiss();
                            }
                            showTip("网络异常！");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // the response carries the login token, so only its arrival is logged
                            LogUtil.e(TAG, "register response received", true);
                            if (!isFinishing()) {
                                pd.dismiss();
                            }
                            Gson gson = new Gson();
                            // The reply is mapped onto res_login; only type "0" counts as success,
                            // and otherwise its msg is shown.
                            res_login res = gson.fromJson(response, res_login.class);
                            if (res.type.equals("0")) {
                                //存储token
                                NimUIKit.token = res.token;
                                // The account is set right after the token, and the phone is
                                // cached under KEY_PHONE, the same key the reset branch writes.
                                NimUIKit.setAccount(res.username);
                                MyPreferenceManager.getInstance().setStringCache("KEY_PHONE", phone);
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.Registered_successfully), Toast.LENGTH_SHORT).show();
                                // This screen is not finished here, so it stays beneath
                                // BaseInfoActivity on the back stack.
                                startActivity(new Intent(EnsurePassActivityMy.this, BaseInfoActivity.class));
                            } else {
                                showTip(res.msg);
                            }
                        }
                    });
        }else {
            //重置密码
            EnsurePassPostBean postBean = new EnsurePassPostBean();
            postBean.setPhone(phone);
            try {
                // RsaUitl.getData turns the password into bytes, which are encrypted with the
                // Base64-decoded public key and Base64-encoded for the body. If any step throws,
                // the trace is printed and the bean is sent with no password set.
                postBean.setPassword(Base64Util.encode(RsaUitl.encryptByPublicKey(RsaUitl.getData(pass1),Base64Util.decode(RsaUitl.publickey))));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Unlike registration, this sends the bean as a JSON string body through
            // MyOkHttpUtils.
            MyOkHttpUtils.postString()
                    .url(SystemConfig.BaseUrl+"/acc/patient/password/reset")
                    .content(new Gson().toJson(postBean))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            if (!isFinishing() && pd.isShowing()) {
                                pd.dismiss();
                            }
                            showTip("网络异常！");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e(TAG, response + "");
                            // As in the registration reply, only isFinishing is checked before
                            // dismissing.
                            if (!isFinishing()) {
                                pd.dismiss();
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // A missing key throws JSONException; the catch only prints it, so
                                // the progress dialog is gone but no tip appears.
                                String success = jsonObject.getString("success");
                                String msg = jsonObject.getString("message");
                                if ("0".equals(success)) {
                                    //重置成功
                                    MyPreferenceManager.getInstance().setStringCache("KEY_PHONE", phone);
                                    showTip("密码重置成功!");
                                    finish();
                                    // The event also reaches this activity's own onEvent, which
                                    // calls finish again, plus any other CloseEvent subscriber
                                    // registered at the time.
                                    EventBus.getDefault().post(new CloseEvent(0));
                                } else {
                                    showTip(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                    });

        }

    }
    /**
     * EventBus calls this by its onEvent name for every posted CloseEvent, whatever its value,
     * while the activity is registered.
     */
    public void onEvent(CloseEvent closeEvent) {
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard skips unregister when the activity is not currently registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
