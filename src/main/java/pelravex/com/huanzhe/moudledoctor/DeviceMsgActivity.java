/*
 * Shows a blood-pressure device read from the "res" scan string and binds it to, or unbinds it
 * from, the current user through the server. The "isBinDing" extra decides the button's action:
 * "0" calls unBinDing directly. Any other value calls judgeBoundUser, which asks whether another
 * user already holds the device. If no one does, BinDing is called with an empty previous-owner
 * id. If someone does, a bottom dialog names them, and confirming calls BinDing with their id so
 * the server moves the device. A successful bind or unbind shows the server message and closes the
 * screen.
 */
package pelravex.com.huanzhe.moudledoctor;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.netease.nim.uikit.api.NimUIKit;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.moudledoctor.bean.BoundUserBean;
import pelravex.com.huanzhe.moudledoctor.bean.DeviceBean;

public class DeviceMsgActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.device_num_tx)
    TextView device_num_tx;
    @BindView(R.id.device_num_tx1)
    TextView device_num_tx1;
    @BindView(R.id.btn_bangding)
    Button btn_bangding;
    String deviceNum = "";
    String devicePhoneNum = "";
    String deviceCode = "";
    /**
     * Compared only against "0", so null or any other value is treated as not yet bound.
     */
    String isBinDing;
    private AlertDialog alertDialog;
    private TextView tv_1, tv_2;
    /**
     * Id of the user who currently holds the device, saved by judgeBoundUser for the dialog's
     * confirm button.
     */
    private String unUserHealthExtId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_msg);
        ButterKnife.bind(this);

        // The scan result has all whitespace removed. The first 13 characters become the device
        // phone number and the rest become the device code. A result shorter than 13 characters
        // leaves both empty.
        deviceNum = replaceBlank(getIntent().getStringExtra("res"));
        // For example a 20-character result gives a 13-character phone number and a 7-character
        // code. A result of exactly 13 characters gives an empty code, so the check below leaves
        // both text views unchanged.
        if (!TextUtils.isEmpty(deviceNum) && deviceNum.length() >= 13) {
            Log.e("tag", String.valueOf(deviceNum.length()));
            devicePhoneNum = deviceNum.substring(0, 13);
            deviceCode = deviceNum.substring(13, deviceNum.length());
        }
        isBinDing = getIntent().getStringExtra("isBinDing");
        if (!TextUtils.isEmpty(devicePhoneNum) && !TextUtils.isEmpty(deviceCode)) {
            Log.e("res", "devicePhoneNum = " + devicePhoneNum + "    deviceCode = " + deviceCode);
            device_num_tx.setText(devicePhoneNum);
            device_num_tx1.setText(deviceCode);
        }
        if ("0".equals(isBinDing)) {//已经绑定直接解绑
            btn_bangding.setText("解除绑定");
        } else {//没有绑定
            btn_bangding.setText("绑定");
        }
    }

    @OnClick(R.id.btn_bangding)
    void clickBtn() {
        if ("0".equals(isBinDing)) {
            unBinDing(deviceCode);
        } else {
            judgeBoundUser(deviceCode);//判断是否被绑定，跳出弹框
        }
    }

    /**
     * The reply's isBindingEquipment is matched exactly against "YES" and "NO"; any other value
     * does nothing.
     */
    private void judgeBoundUser(String urmu) {
        Log.e(TAG, "judgeBoundUser: " + SystemConfig.BaseUrl + "/API/V2.1/isBindingEquipmentByEquipmentCode?equipmentCode=" + urmu);
        OkHttpUtils.post().url(SystemConfig.BaseUrl + "/API/V2.1/isBindingEquipmentByEquipmentCode")
                .addParams("equipmentCode", urmu)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("tag", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("tag", response);
                BoundUserBean boundUserBean = new Gson().fromJson(response, BoundUserBean.class);
                if (boundUserBean.getResult().getIsBindingEquipment().equals("YES")) {
                    unUserHealthExtId = boundUserBean.getResult().getUserHealthExt();
                    // The nickname is trimmed before it goes into the dialog text.
                    boundmanage(boundUserBean.getResult().getNickname().trim());
                } else if (boundUserBean.getResult().getIsBindingEquipment().equals("NO")) {
                    // An empty previous-owner id tells the bind request that there is no other
                    // user to release.
                    BinDing(deviceCode, devicePhoneNum, "");
                }
            }
        });
    }

    /**
     * Builds the confirmation dialog. Both buttons are routed to this activity's onClick.
     */
    private void boundmanage(String userNickName) {
        alertDialog = new AlertDialog.Builder(DeviceMsgActivity.this).create();
        View view = View.inflate(DeviceMsgActivity.this, R.layout.activity_dialog, null);
        tv_1 = (TextView) view.findViewById(R.id.tv_1);
        tv_2 = (TextView) view.findViewById(R.id.tv_2);
        Button btn_false = (Button) view.findViewById(R.id.btn_false);
        Button btn_true = (Button) view.findViewById(R.id.btn_true);
        btn_false.setOnClickListener(this);
        btn_true.setOnClickListener(this);
        tv_1.setText("本台血压计已被" + userNickName + "绑定使用,是否需");
        tv_2.setText("要解绑并绑定到您的账号上？");

        // The window is adjusted after show() so the custom view replaces the dialog's own
        // content. The dialog spans the full width at 40% of the screen height, for example 768 px
        // on a 1920 px screen, and sits at the bottom.
        alertDialog.show();
        Window dialogWindow = alertDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);  //去除黑色边角
        Display display = this.getWindowManager().getDefaultDisplay(); //获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = (int) (display.getHeight() * 0.4);
        lp.width = display.getWidth();
        dialogWindow.setAttributes(lp);
        dialogWindow.setContentView(view);
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_false://取消
                alertDialog.dismiss();
                break;
            case R.id.btn_true://确定

                String DeviceNum = device_num_tx.getText().toString().trim();
                String DeviceNum1 = device_num_tx1.getText().toString().trim();
                // Confirm reads the code and phone number back from the on-screen text views, not
                // from the fields. It needs both plus the saved previous-owner id to be non-empty,
                // otherwise the tap does nothing. The dialog is not dismissed here, and the screen
                // closes only if the bind succeeds.
                if (!TextUtils.isEmpty(DeviceNum) && DeviceNum.length() > 0 && !TextUtils.isEmpty(DeviceNum1) && DeviceNum1.length() > 0 && !TextUtils.isEmpty(unUserHealthExtId) && unUserHealthExtId.length() > 0) {
                    // The argument order puts the code first and the phone number second, matching
                    // BinDing's deviceNo and DeviceNum parameters.
                    BinDing(DeviceNum1, DeviceNum, unUserHealthExtId);
                }
                break;
        }
    }

    @OnClick(R.id.left_layout)
    void back() {
        finish();
    }

    /**
     * The doctor id comes from the IM account and the patient id from the cached chat id, so both
     * must already be set by the time of this call.
     */
    private void BinDing(String deviceNo, String DeviceNum, String userId) {
        OkHttpUtils.post().url(SystemConfig.BaseUrl + "/API/V2.1/bindingEquipment")
                .addParams("userDocExtId", NimUIKit.getAccount())                                      // 医生id
                .addParams("userHealthExtId", MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID"))         //患者id
                .addParams("equipmentCode", deviceNo)                                         //设备id
                .addParams("equipmentCodeSim", DeviceNum)                      //设备手机号
                .addParams("unUserHealthExtId", userId)  //患者id（{当选择解绑原设备时需要用到这个字段（原设备的用户id））
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("tag", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("tag", response);
                DeviceBean deviceBean = new Gson().fromJson(response, DeviceBean.class);
                // On a failure type the activity stays open and shows nothing, and request errors
                // are only logged.
                if (deviceBean.getType().equals("0")) {                //0：成功   1：失败
                    showTip(deviceBean.getMsg());
                    finish();
                }
            }
        });
    }

    /**
     * Releases the device for the current user identified by the cached chat id. On success the
     * screen closes, and on failure or error it stays open with only a log line.
     */
    private void unBinDing(String deviceNo) {
        OkHttpUtils.post().url(SystemConfig.BaseUrl + "/API/V2.1/unBindlingEquipment")
                .addParams("userHealthExtId", MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID"))  //当前用户id
                .addParams("equipmentCode", deviceNo)       //设备id
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("tag", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("tag", response);
                DeviceBean deviceBean = new Gson().fromJson(response, DeviceBean.class);
                if (deviceBean.getType().equals("0")) {//0：成功   1：失败
                    showTip(deviceBean.getMsg());
                    finish();
                }
            }
        });
    }

    /**
     * A null input gives "", and otherwise every whitespace character is removed, for example " 12
     * ab\n" becomes "12ab". The \s* alternative also matches empty runs, which are replaced with
     * nothing, so the result is unchanged by them.
     */
    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }
}
