/*
 * Collects a patient's nickname, ID-card number, address and avatar, saves them to the server,
 * then logs the user in to the backend and to the NIM messaging SDK before opening MainActivity.
 * Confirming starts a chain of asynchronous calls: an optional avatar upload, then a profile
 * update, then a token request, then the NIM login. Each step starts only from the previous step's
 * success callback. The fields nick, idCard, useDefHead, defurl and zoompath carry the user's
 * choices from the picker and button handlers into that chain. The address can arrive as an
 * activity result or as an EventBus event, so the activity registers with EventBus in onCreate and
 * unregisters in onDestroy.
 */
package pelravex.com.huanzhe.moudleaccount;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.actionsheet.ActionSheet;
import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfo;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import pelravex.com.huanzhe.DemoCache;
import pelravex.com.huanzhe.MainActivity;
import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.event.CloseEvent;
import pelravex.com.huanzhe.modulechat.ui.PatientAddressActivity;
import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;
import pelravex.com.huanzhe.moudleaccount.bean.UploadBean;
import pelravex.com.huanzhe.nim_chat.bridge_custom.userinfo.UserProfileManager;
import pelravex.com.huanzhe.nim_chat.config.preference.Preferences;
import pelravex.com.huanzhe.nim_chat.config.preference.UserPreferences;
import pelravex.com.huanzhe.response.AddressBean;
import pelravex.com.huanzhe.response.res_info_token;

public class BaseInfoActivity extends MyBaseActivity {


    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.profile_image)
    CircleImageView headAvatar;
    @BindView(R.id.ed_nick)
    EditText ednick;
    @BindView(R.id.ed_idcard)
    TextView edIdcard;
    @BindView(R.id.ed_address)
    TextView edAddress;
    @BindView(R.id.btn_sure)
    Button btnSure;

    /**
     * Copied from the input fields in sure() and read again by the avatar upload callback, so they
     * must be set before uploadUserAvatar runs.
     */
    String nick;
    String idCard;
    String address;
    String avatorurl;

    /**
     * When true, sure() skips the upload and sends defurl as the avatar; choosing either photo
     * option resets it to false.
     */
    private boolean useDefHead = false;//是否使用默认头像
    private String defurl = "";//默认预制头像的地址
    /**
     * Set from the isHome intent extra; when true the back arrow is hidden and onBackPressed
     * ignores back presses.
     */
    private boolean isHome = false;//是否是启动界面去补充个人资料

    protected ProgressDialog pd = null;
    private ProgressDialog dialog;


    private String HXusername;
    String currentPhone;
    String currentPassword;//密码登录的标记，不是密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baseinfo);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        requestBasicPermission();

        try {
            // getExtras() is null when the intent carries no extras, which throws here; the catch
            // leaves isHome false and the form empty. A missing cached user info likewise aborts
            // the prefill partway.
            isHome = getIntent().getExtras().getBoolean("isHome", false);
            if (isHome) {
                titleBar.setLeftLayoutVisibility(View.GONE);
                String userName = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
                MyUserInfo userInfo = MyUserInfoCache.getInstance().getUserInfo(userName);
                MyUserInfoCache.getInstance().setUserAvatar(this, userName, headAvatar);
                ednick.setText(userInfo.name);
                // Treats the cached avatar as a preset, so confirming without picking a new image
                // resends the existing avatar URL instead of uploading one.
                useDefHead = true;
                defurl = userInfo.avatar;
                if (!TextUtils.isEmpty(userInfo.idcard)) {
                    edIdcard.setText(userInfo.idcard);
                }
                // The address is prefilled only when all five parts are non-empty; they are joined
                // with no separator, village before town.
                if (!TextUtils.isEmpty(userInfo.provinceName) && !TextUtils.isEmpty(userInfo.cityName)
                        && !TextUtils.isEmpty(userInfo.countyName) && !TextUtils.isEmpty(userInfo.villageName) && !TextUtils.isEmpty(userInfo.townName)) {
                    String myaddress = userInfo.provinceName + userInfo.cityName + userInfo.countyName + userInfo.villageName + userInfo.townName;
                    edAddress.setText(myaddress);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.profile_image)
    void setAvatar() {
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("默认头像（男）", "默认头像（女）", "拍照", "图库")
                .setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

            }

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                // Indexes follow the order of setOtherButtonTitles: 0 and 1 pick the male or
                // female preset URL and show the bundled image, while 2 and 3 start the camera or
                // gallery flow and then require an uploaded image at confirm time.
                switch (index) {
                    case 0:
                        useDefHead = true;
                        defurl = SystemConfig.def_man;
                        headAvatar.setImageResource(R.mipmap.men);
                        break;
                    case 1:
                        useDefHead = true;
                        defurl = SystemConfig.def_women;
                        headAvatar.setImageResource(R.mipmap.women);
                        break;
                    case 2:
                        useDefHead = false;
                        sysphoto();
                        break;
                    case 3:
                        useDefHead = false;
                        sysablum();
                        break;
                }
            }
        }).show();
    }

    @OnClick(R.id.btn_sure)
    void sure() {
        // Checks run in the order nickname, ID card, address; the first empty one shows a tip and
        // returns, so nothing is sent. The address text is only checked for presence here and is
        // not passed on.
        nick = ednick.getEditableText().toString().trim();
        if (TextUtils.isEmpty(nick)) {
            showTip("请输入昵称！");
            return;
        }
        idCard = edIdcard.getText().toString().trim();
        if (TextUtils.isEmpty(idCard)) {
            showTip("请输入身份证！");
            return;
        }
        if (TextUtils.isEmpty(edAddress.getText().toString().trim())) {
            showTip("请选择地址！");
            return;
        }

        // A custom image goes through uploadUserAvatar, whose success callback then calls
        // updateUserInfo with the returned URL; a preset goes straight to updateUserInfo with
        // defurl.
        if (!useDefHead) {//如果不是用预设头像，需要判断否再上传了头像
            if (TextUtils.isEmpty(zoompath)) {
                showTip("请选择头像！");
                return;
            } else {
                uploadUserAvatar();
            }
        } else {
            updateUserInfo(nick, defurl, idCard);
        }

    }

    /**
     * Sends the profile for the account cached under KEY_CHAT_ID. A response whose success field
     * is the string "0" continues to loginBase, and any other value shows the server's message. A
     * body that is not JSON or lacks either field throws JSONException, which is only printed, and
     * no tip is shown.
     */
    private void updateUserInfo(String nickName, String avatar, String idCardNo) {
        String userName = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
        Log.e("updateUserInfo", " username=" + userName + " ava=" + avatar + " nick=" + nick + idCardNo);
        UserProfileManager.getInstance().uppatientInfo(userName, nickName, avatar, "", "", "", "", idCardNo, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                Log.e(TAG, "更新失败");
                showTip("用户信息更新失败！服务器异常！");
            }

            @Override
            public void onResponse(String str, int id) {
                Log.e(TAG, "" + str);
                try {
                    JSONObject object = new JSONObject(str);
                    String success = object.getString("success");
                    String message = object.getString("message");
                    if ("0".equals(success)) {
                        loginBase();
                    } else {
                        showTip(message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uploads the image at zoompath as avatar.jpg with the NIM UIKit token, behind a blocking
     * progress dialog that both callbacks dismiss.
     */
    private void uploadUserAvatar() {
        dialog = ProgressDialog.show(this, getString(R.string.dl_update_photo), getString(R.string.dl_waiting));
        LogUtil.e("zoompath", zoompath + "");
        File file = new File(zoompath);
        String token = NimUIKit.token;
        UserProfileManager.getInstance().uploadUserAvatar(file, "avatar.jpg", token, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e(TAG, "上传失败");
                showTip("头像上传失败！服务器异常！");
                dialog.dismiss();
            }

            @Override
            public void onResponse(String str, int id) {
                LogUtil.e(TAG, "" + str);
                dialog.dismiss();
                UploadBean uploadBean = new Gson().fromJson(str, UploadBean.class);
                // On success only the path of the first data entry becomes the avatar URL, and the
                // nick and idCard saved by sure() are reused for the profile update. A non-zero
                // result is only logged.
                if (uploadBean.getSuccess().equals("0")) {
                    avatorurl = uploadBean.getData().get(0).getPath();
                    updateUserInfo(nick, avatorurl, idCard);
                } else {
                    Log.e(TAG, "上传失败");
                }
            }
        });
    }

    /**
     * Closes earlier login screens through CloseEvent, then fetches the patient's account info
     * and, if the profile is complete, hands off to loginyunxin.
     */
    void loginBase() {
        currentPassword = MyPreferenceManager.getInstance().getStringCache("KEY_PASS");
        currentPhone = MyPreferenceManager.getInstance().getStringCache("KEY_PHONE");
        Log.e(TAG, "currentPassword set: " + !TextUtils.isEmpty(currentPassword));
        Log.e(TAG, "currentPhone" + currentPhone);
        // Code 1 is posted when both the password-login marker and the phone are cached, code 0
        // otherwise; per the existing comments, 0 also sends the user back to the login page.
        if (!TextUtils.isEmpty(currentPassword) && !TextUtils.isEmpty(currentPhone)) {
            EventBus.getDefault().post(new CloseEvent(1));//关闭之前登陆页面
        } else {
            EventBus.getDefault().post(new CloseEvent(0));//关闭之前登陆页面 ,去登陆页面登陆
        }

        progressShow = true;
        // A new dialog is created on every call; loginyunxin finds it still showing and reuses it
        // rather than opening a second one.
        pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                progressShow = false;
            }
        });
        pd.setMessage("个人信息完善成功，正在登陆...");
        pd.show();
        String url = SystemConfig.BaseUrl + "/acc/patient/info/token";
        MyOkHttpUtils.post().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                if (!BaseInfoActivity.this.isFinishing() && pd.isShowing()) {
                    pd.dismiss();
                }
                showTip("登陆失败！");
            }

            @Override
            public void onResponse(String str, int id) {
                Log.e(TAG, str);
                res_info_token patientInfoBean = new Gson().fromJson(str, res_info_token.class);
                // Only a parsed body with success "0" proceeds. The id becomes the UIKit account
                // and the KEY_CHAT_ID cache entry, and its lower-cased form is what loginyunxin
                // later reads back from DemoCache.
                if (patientInfoBean != null && TextUtils.equals(patientInfoBean.getSuccess(), "0")) {
                    NimUIKit.setAccount(patientInfoBean.getData().getId());
                    MyPreferenceManager.getInstance().setStringCache("KEY_CHAT_ID", patientInfoBean.getData().getId());
                    MyPreferenceManager.getInstance().setStringCache("KEY_IDCARD", patientInfoBean.getData().getIdcard());
                    DemoCache.setAccount(patientInfoBean.getData().getId().toLowerCase());//云信
                    // Avatar and name must both be non-empty for the info to be cached and the NIM
                    // login to start; otherwise the dialog closes and the user stays here with a
                    // request to complete the profile.
                    if (!TextUtils.isEmpty(patientInfoBean.getData().getAvatar()) && !TextUtils.isEmpty(patientInfoBean.getData().getName())) {
                        MyPreferenceManager.getInstance().setStringCache("KEY_MYINFO_CACHE", new Gson().toJson(patientInfoBean.getData()));
                        loginyunxin();
                    } else {
                        if (pd.isShowing()) {
                            pd.dismiss();
                        }
                        showTip("基础资料未能补充完善，请您补充！");
                    }
                } else {
                    // A null parse result shows no tip, but the dialog is still dismissed while
                    // the activity is alive.
                    if (patientInfoBean != null) {
                        showTip(patientInfoBean.getMessage());
                    }
                    if (!BaseInfoActivity.this.isFinishing() && pd.isShowing()) {
                        pd.dismiss();
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Request 52 shows the image already at zoompath, decoded
        // at full size with default options; request 1 is the address picker started from
        // onViewClicked.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 52:
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    Bitmap bitmap = BitmapFactory.decodeFile(zoompath, options);
                    headAvatar.setImageBitmap(bitmap);
                    break;
                case 1:
                    if (data != null) {
                        String myAddress = data.getStringExtra("address");
                        if (!TextUtils.isEmpty(myAddress))
                            edAddress.setText(myAddress);
                    }
                    break;
            }
        }
    }

    //登陆云信
    private void loginyunxin() {
        // pd is null only if this runs before loginBase has created it; when loginBase's dialog is
        // still showing, its message and listeners are left unchanged.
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

        // The account is the lower-cased patient id stored by loginBase's success callback.
        final String account = DemoCache.getAccount();
        Log.e(TAG, "loginyunxin");
        loginRequest = NimUIKit.login(new LoginInfo(account, "123456"), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                Log.e(TAG, "login success");
                // onLoginDone clears loginRequest and dismisses the dialog on every outcome. On
                // success the account and token are saved and notifications configured before
                // MainActivity is opened with "2" and this screen finishes.
                onLoginDone();
                DemoCache.setAccount(account);
                // 保存登录信息
                saveLoginInfo(account, "123456");
                // 初始化消息提醒
                initNotificationConfig();
                MainActivity.Launch(BaseInfoActivity.this, "2");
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

    private AbortableFuture<LoginInfo> loginRequest;
    private boolean progressShow;

    // 初始化消息提醒
    private void initNotificationConfig() {
        // 初始化消息提醒配置
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        // When no status bar config has been saved yet, the DemoCache one is used and stored so
        // later runs find it.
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

    private void onLoginDone() {
        loginRequest = null;
        if (pd != null) {
            pd.dismiss();
        }
    }

    /**
     * EventBus delivers AddressBean here as a second route besides the activity result. Parts are
     * joined with spaces, town before village, unlike the prefill in onCreate; a null part appears
     * as the text null.
     */
    public void onEvent(AddressBean addressBean) {
        Log.e(TAG, "onEvent: " + addressBean.toString());
        String myaddress = addressBean.getProvinceName() + " " + addressBean.getCityName() + " " + addressBean.getCountyName() + " " + addressBean.getTownName() + " " + addressBean.getVillageName();
        edAddress.setText(myaddress);
    }

    @OnClick({R.id.ed_idcard, R.id.ed_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Of the three values the dialog passes to rightIdcard, only the third is put into the
            // field.
            case R.id.ed_idcard:
                DialogInputIdcard inputIdcard = new DialogInputIdcard(this);
                inputIdcard.setLisenter(new DialogInputIdcard.IdcardCheckedLisenter() {
                    @Override
                    public void rightIdcard(String first, String second, String third) {
                        edIdcard.setText(third);
                    }
                });
                inputIdcard.show();
                break;
            case R.id.ed_address:
                // Passes the cached chat id as username plus a baseinfo marker; the chosen address
                // returns to onActivityResult under request code 1.
                Intent selectAddress = new Intent(mContext, PatientAddressActivity.class);
                selectAddress.putExtra("username", MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID"));
                selectAddress.putExtra("baseinfo","baseinfo");
                startActivityForResult(selectAddress, 1);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate so EventBus holds no reference to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // When opened from the launch flow the back press is swallowed, so back does not leave the
        // screen while the profile still has to be completed.
        if (!isHome) {
            super.onBackPressed();
        }
    }
}
