/*
 * Shows whether the patient has a blood pressure monitor bound, and routes the bind row to
 * scanning or to the bound device. Each time the screen resumes, getBoundDevice asks the server
 * for the device bound to the id cached under KEY_CHAT_ID. The reply fills boundDevice and the
 * label. jump then reads boundDevice to choose the next screen, so its choice depends on the last
 * reply that parsed.
 */
package pelravex.com.huanzhe.moudledoctor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.ButterKnife;
import okhttp3.Call;
import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modelzxing.activity.CaptureActivity;

/**
 * My device: the blood pressure monitor bound to the patient (its SIM number and code), or none.
 * The bind row scans a new device's code; with a device bound it opens that device to unbind it.
 */
public class MyDeviceActivity extends MyBaseActivity {
    /**
     * Label that the server reply fills with either the bound device's code or the unbound text.
     */
    TextView id_bang_ding;

    /** The bound device as scanned (SIM number then code), empty while none is bound. */
    private String boundDevice = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_device);
        // Binding runs after setContentView, because the views it looks up must already be in the
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch runs on every resume, so the screen is current again after returning from the
        // scanner or the device screen that jump opens.
        getBoundDevice();
    }

    void back() {
        finish();
    }

    void jump() {
        // Until the first reply arrives, boundDevice is still empty, so a tap opens the scanner.
        if (TextUtils.isEmpty(boundDevice)) {
            startActivity(new Intent(this, CaptureActivity.class));
        } else {
            startActivity(new Intent(this, DeviceMsgActivity.class)
                    .putExtra("res", boundDevice)
                    .putExtra("isBinDing", "0"));
        }
    }

    private void getBoundDevice() {
        OkHttpUtils.post().url(SystemConfig.BaseUrl + "/API/V2.1/selectEquipmentByUserHealthExtId")
                .addParams("userHealthExtId", MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network or server failure only a tip is shown; boundDevice and the label
                // keep their previous values.
                showTip("获取设备失败，服务器异常！");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject res = new JSONObject(response);
                    JSONObject device = res.optJSONObject("result");
                    // A device counts as bound only when type is "0" and result is an object; any
                    // other reply counts as unbound. For example, type "0" with equipmentCodeSim
                    // "S" and equipmentCode "C" gives boundDevice "SC" and a label ending in "C".
                    if ("0".equals(res.getString("type")) && device != null) {
                        // The two parts are joined with no separator.
                        boundDevice = device.getString("equipmentCodeSim") + device.getString("equipmentCode");
                        id_bang_ding.setText("已绑定设备：" + device.getString("equipmentCode"));
                    } else {
                        boundDevice = "";
                        id_bang_ding.setText("未绑定设备");
                    }
                } catch (JSONException e) {
                    // A missing key, such as no "type" or no "equipmentCode", lands here before
                    // either field is written, so the screen keeps its previous state.
                    e.printStackTrace();
                }
            }
        });
    }
}
