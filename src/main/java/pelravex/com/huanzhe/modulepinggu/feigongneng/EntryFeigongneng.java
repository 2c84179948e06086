/*
 * Runs a lung-function measurement screen. It makes sure the current patient's height, sex and
 * birth date are known, connects to a Bluetooth LE meter and forwards each reading to
 * FeigongnengResultActivity. onCreate loads the patient from the user cache, and filldata copies
 * height, sex and birth date into highs, sexs and birth; the pickers edit those same fields and
 * post each change through updateInfo. The measure button runs measure and then conBle, which
 * calls initDatas, initBle and startSearchBle in that order. Broadcast callbacks and the
 * MessageManager listener then move connect_state from 0 (idle) to 1 (searching or linked) to 2
 * (command matched), and each reading is divided by the predicted values before the result screen
 * opens.
 */
package pelravex.com.huanzhe.modulepinggu.feigongneng;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.actionsheet.ActionSheet;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfo;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import pelravex.com.huanzhe.MyApplication;
import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modulepinggu.HealthJiance;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.asynctask.SearchBleDeviceTask;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.bean.BleVersionMsgBean;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.bean.BluetoothDeviceBean;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.bean.HolderBean;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.bean.PefDataFromBleBean;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.broadreceiver.BroadcastResponse;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.controller.BluetoothController;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.message.MessageManager;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.utils.BreathHomeLog;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.utils.DateUtils;
import pelravex.com.huanzhe.moudleaccount.MyCntacts;
import pelravex.com.huanzhe.nim_chat.bridge_custom.bean.PatientInfoPostBean;

/**
 * 肺功能仪
 */
public class EntryFeigongneng extends MyBaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.user_nickname)
    TextView tvNickName;
    @BindView(R.id.user_sex)
    TextView tvsex;
    @BindView(R.id.user_birth)
    TextView txbirth;
    @BindView(R.id.user_high)
    TextView txhigh;
    @BindView(R.id.rl_high)
    RelativeLayout rl_high;
    @BindView(R.id.rl_birth)
    RelativeLayout rl_birth;
    @BindView(R.id.rl_sex)
    RelativeLayout rl_sex;

    /**
     * The same button starts the Bluetooth flow and shows its progress text; updateBtn recolours
     * it from connect_state.
     */
    @BindView(R.id.act_entry_feigongneng_btn_measure)
    Button btnMeasure;
    /**
     * Account id of the patient being measured, read in onCreate. It is the id posted by
     * updateInfo, the key for every MyUserInfoCache lookup and the account passed to the result
     * screen.
     */
    String username;
    private Context context = EntryFeigongneng.this;

    /**
     * Taken from the launching intent and handed unchanged to FeigongnengResultActivity;
     * getStringExtra leaves it null when the extra is absent.
     */
    String from = "";
    /**
     * Height in centimetres; 0 means unknown and makes measure refuse to start.
     */
    int highs = 0;
    int weights = 0;
    /**
     * Birth date as set by the picker (yyyy-MM-dd) or copied from the cached user; empty means
     * unknown and blocks measure.
     */
    String birth = "";
    /**
     * Sex code, "0" or "1" as csex posts them, or the cached user's value; an empty string blocks
     * measure.
     */
    String sexs = "";
    /**
     * True while the height and birth pickers may open. updateBtn clears it once connect_state
     * reaches 2, so these values cannot change under a running measurement, and sets it again for
     * any other state.
     */
    private Boolean lock = true;
    private SimpleDateFormat simFormat = new SimpleDateFormat("yyyy-MM-dd");
    @BindView(R.id.piliang_avatar)
    CircleImageView avatar;
    @BindView(R.id.lin_piliang)
    LinearLayout piliang;
    @BindView(R.id.piliang_nick)
    TextView nick;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry_feigongneng);
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        username = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID", "");


        from = getIntent().getStringExtra("from");
        //若是随机/批量
        if (username.equals(HealthJiance.suijiUser)) {
            titleBar.setTitle("随机/批量测量-肺功能仪");
            titleBar.setRightImageResource(R.mipmap.icon_huanzhe);
            titleBar.setRightLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In random/batch mode no patient is fixed yet, so the title-bar button opens
                    // the contact list to pick one; measure refuses to run until then.
                    MyCntacts.Launch(EntryFeigongneng.this);
                }
            });
        } else {
            // With a known patient, the header row is shown and filled from the cache at once.
            // asyncFetchUserInfo then reloads the record and copies it into the fields that
            // measure checks.
            titleBar.setRightImageResource(R.color.transparent);
            piliang.setVisibility(View.VISIBLE);
            MyUserInfoCache.getInstance().setUserAvatar(this, username, avatar);
            MyUserInfoCache.getInstance().setUserNick(username, nick);
            asyncFetchUserInfo(username);
        }

        // Bluetooth setup and the version fetch run in both modes, before any patient is picked.
        initSheBei();
    }

    private BluetoothAdapter mBluetoothAdapter;

    @TargetApi(18)
    private void initSheBei() {
        // 检查系统版本是否支持低功耗蓝牙
        if (Build.VERSION.SDK_INT < 18) {
            // Below API 18 there is no BLE API, so setup stops here; getTheNewsVersion is not
            // called and bleVersionMsg stays null.
            Toast("手机系统版本与当前设备不兼容，请使用系统版本为4.3以上手机！");
            return;
        }
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();

        // 检查手机是否开启蓝牙
        if (!mBluetoothAdapter.isEnabled()) {
            // enable() turns the adapter on without asking the user and returns before the radio
            // is up; startSearchBle checks isBleOpen again before scanning.
            mBluetoothAdapter.enable();
        }
        btnMeasure.setText("点击开始蓝牙连接");
        // The version parameters are requested now, so they are usually in place by the time
        // initTools hands them to the MessageManager.
        getTheNewsVersion();
    }

    @OnClick(R.id.act_entry_feigongneng_btn_measure)
    void measure() {
        // The checks run in order: a selected patient, then height, sex and birth date, each read
        // from the fields filled by filldata or the pickers. The first failure shows a toast, and
        // nothing connects.
        if (username.equals(HealthJiance.suijiUser)) {
            Toast("请先选择用户");
            return;
        }
        Log.e(TAG, "measure: " + highs + "--" + weights + "--" + birth);

        if (highs == 0) {
            Toast("身高不完整");
            return;
        }
        if (sexs.equals("")) {
            Toast("性别不完整");
            return;
        }
        if (birth.equals("")) {
            Toast("出生日期不完整");
            return;
        }
        // conBle does nothing unless connect_state is 0, so repeated taps while searching or
        // connected are ignored.
        conBle();
    }

    private void doLock() {
        lock = false;
    }

    private void unLock() {
        lock = true;
    }

    //设置身高
    @OnClick(R.id.rl_high)
    void sethigh() {
        // lock is false only while connect_state is 2.
        if (!lock)
            return;
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(EntryFeigongneng.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                highs = Integer.parseInt(SystemConfig.getHigharea().get(options1));
                txhigh.setText(highs + "CM");
                updateInfo("", "", "", "", SystemConfig.getHigharea().get(options1), "", "", "", "");
            }
        }).setLabels("厘米", "", "").build();
        pvOptions.setNPicker(SystemConfig.getHigharea(), null, null);
        // The wheel starts at position 140 of the height list.
        pvOptions.setSelectOptions(140);
        pvOptions.show();

    }

    //出生日期
    @OnClick(R.id.rl_birth)
    void setbirth() {
        if (!lock)
            return;
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // The date is stored as a yyyy-MM-dd string through simFormat. That string is also
                // what gets posted and what initDatas later hands to DateUtils.getAge2.
                birth = simFormat.format(date);
                txbirth.setText(birth);
                updateInfo("", "", "", birth, "", "", "", "", "");
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .build();
        pvTime.show();
    }

    //设置性别
    @OnClick(R.id.rl_sex)
    void csex() {

        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("男", "女")
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // Button index 0 maps to code "0" and index 1 to "1". Cancel and outside
                        // taps reach only onDismiss, so sexs keeps its old value.
                        switch (index) {
                            case 0:
                                updateInfo("", "", "0", "", "", "", "", "", "");
                                sexs = "0";
                                tvsex.setText("男");
                                break;
                            case 1:
                                updateInfo("", "", "1", "", "", "", "", "", "");
                                sexs = "1";
                                tvsex.setText("女");
                                break;
                        }
                    }
                }).show();
    }


    //获取用户信息
    public void asyncFetchUserInfo(String account) {
        // The progress dialog is closed on every callback path below.
        showProgressDialog("请稍后...");
        MyUserInfoCache.getInstance().getUserInfoChild(account, new RequestCallback<MyUserInfo>() {
            @Override
            public void onSuccess(MyUserInfo user) {
                disProgressDialog();
                if (user != null) {
                    // A result that arrives after the activity has started finishing is dropped,
                    // so no views are filled on a closing screen.
                    if (isFinishing()) {
                        return;
                    }
                    Log.e(TAG, "onSuccess: " + user);
                    // filldata reads the record back from the cache rather than using the user
                    // object passed here.
                    filldata();
                } else {
                    // A null user or a failed request closes the screen, because measure cannot
                    // proceed without a patient. An exception only closes the dialog and leaves
                    // the fields as they were.
                    Toast("联系人不存在！");
                    finish();
                }
            }

            @Override
            public void onFailed(int code) {
                disProgressDialog();
                Toast("服务器异常！");
                finish();

            }

            @Override
            public void onException(Throwable exception) {
                disProgressDialog();
            }
        });
    }


    /**
     * The four cache calls fill the text views. The fields below are set separately from the
     * cached record, so measure and initDatas see the same data.
     */
    private void filldata() {
        MyUserInfoCache.getInstance().setUserHigh(username, txhigh);
        MyUserInfoCache.getInstance().setUserBirth(username, txbirth);
        MyUserInfoCache.getInstance().setUserSex(username, tvsex);
        MyUserInfoCache.getInstance().setUserNick(username, tvNickName);
        MyUserInfo userInfo = MyUserInfoCache.getInstance().getUserInfo(username);//存放用户信息体
        if (userInfo != null) {
            // A missing record or an empty field resets the value to 0 or an empty string, which
            // measure treats as incomplete. A non-empty height must parse as an integer.
            if (!TextUtils.isEmpty(userInfo.height)) {
                highs = Integer.parseInt(userInfo.height);
            } else {
                highs = 0;
            }
        } else {
            highs = 0;
        }
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.sex)) {
                sexs = userInfo.sex;
            } else {
                sexs = "";
            }
        } else {
            sexs = "";
        }
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.birthday)) {
                birth = userInfo.birthday;
            } else {
                birth = "";
            }
        } else {
            birth = "";
        }
        if (userInfo != null) {
            Log.e(TAG, "filldata: --" + userInfo.height + "--" + userInfo.weight + "--" + userInfo.birthday);
        }
    }


    /**
     * Posts a partial profile update: callers fill only the argument they change and pass empty
     * strings for the rest. highs, sexs and birth are set by the callers, not here.
     */
    public void updateInfo(String nickName, String avatarURL, String sex, String birthday, String height, String weight,
                           String id, String physiological, String speciality) {
        Log.e("username", username);
        PatientInfoPostBean patientInfoPostBean = new PatientInfoPostBean();
        patientInfoPostBean.setId(username);
        patientInfoPostBean.setName(nickName);
        patientInfoPostBean.setAvatar(avatarURL);
        patientInfoPostBean.setSex(sex);
        patientInfoPostBean.setBirthday(birthday);
        patientInfoPostBean.setHeight(height);
        patientInfoPostBean.setWeight(weight);
        patientInfoPostBean.setIdcard(id);
        patientInfoPostBean.setPhysiological(physiological);
        // The bean is serialised with Gson and posted as the request body to /acc/patient/update.
        MyOkHttpUtils.postString().url(SystemConfig.BaseUrl + "/acc/patient/update").content(new Gson().toJson(patientInfoPostBean)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("tag", "onError");
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("tag", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String success = jsonObject.getString("success");
                    String message = jsonObject.getString("message");
                    // The server signals success with a success field of "0". Only then is the
                    // local copy changed; message is shown in both cases.
                    if ("0".equals(success)) {
                        showTip(message);
                        MyUserInfo myno;
                        // The signed-in user's own record is MyUserInfoCache.myinfo, and others
                        // are looked up by username. The avatar preference is written only for the
                        // signed-in account.
                        if (username.equals(NimUIKit.getAccount())) {
                            myno = MyUserInfoCache.myinfo;
                            if (!TextUtils.isEmpty(avatarURL)) {
                                if (myno.getAccount().equals(NimUIKit.getAccount()))
                                    MyPreferenceManager.getInstance().setStringCache("KEY_AVATAR", avatarURL);
                            }
                        } else {
                            myno = MyUserInfoCache.getInstance().getUserInfo(username);
                        }
                        // Each non-empty argument overwrites the matching cached field, and for
                        // name, sex and height also its text view. Empty arguments leave the cache
                        // untouched, which is what makes the partial updates work.
                        if (myno == null)
                            return;
                        if (!TextUtils.isEmpty(avatarURL)) {
                            myno.avatar = avatarURL;
                        }
                        if (!TextUtils.isEmpty(nickName)) {
                            myno.name = nickName;
                            tvNickName.setText(nickName);
                        }
                        if (!TextUtils.isEmpty(birthday)) {
                            myno.birthday = birthday;
                        }


                        if (!TextUtils.isEmpty(sex)) {
                            myno.sex = sex;
                            // Sex codes map back to labels the same way csex produced them; any
                            // other non-empty code shows the not-yet-completed label.
                            if (sex.equals("0")) {
                                tvsex.setText("男");
                            } else if (sex.equals("1")) {
                                tvsex.setText("女");
                            } else {
                                tvsex.setText("尚未完善");
                            }
                        }
                        if (!TextUtils.isEmpty(height)) {
                            myno.height = height;
                            txhigh.setText(height + "CM");
                        }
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
     * 与设备进行连接，蓝牙开启之后，可供搜索连接设备使用
     **/
    private MessageManager myMessageManager;// 消息管理器
    private BluetoothController mBluetoothController;// 蓝牙设备管理器

    /**
     * Built by initDatas for each measurement and passed to the MessageManager by initTools; it
     * carries the patient data and the predicted values.
     */
    private HolderBean holder;// 检测病例信息
    private MyBleStateBroadcast myBleStateBroadcast;// 设备状态变化广播
    private SystemBleBroadcast systemBleBroadcast; // 系统蓝牙状态广播通知
    private Intent searchIntent;

    /**
     * 0 means idle or disconnected, 1 means searching or linked, and 2 means the command match is
     * done and measuring is possible. updateBtn sets the colour and the lock from it.
     */
    private int connect_state = 0;//设备连接状态
    /**
     * Set to username by initDatas.
     */
    private String olduser = "";//用户名

    /**
     * A new instance is created by each initTools call and run by startSearchBle. An AsyncTask
     * instance can execute only once, so an earlier one could not be reused.
     */
    private SearchBleDeviceTask mySearchBleDeviceTask;// 连接设备异步任务

    private BleVersionMsgBean bleVersionMsg;// 蓝牙版本号数据

    //生成默认的值
    private BleVersionMsgBean getDefaultMsg() {

        // Fallback used when the version request fails or its body is not valid JSON.
        BleVersionMsgBean bleVersionMsgBean = new BleVersionMsgBean();
        bleVersionMsgBean.setDeviceCversionB1("B4.03");
        bleVersionMsgBean.setPefCalibration("0.0");
        bleVersionMsgBean.setFvcCalibration("0.02");
        bleVersionMsgBean.setFev1Calibration("0.09");
        return bleVersionMsgBean;
    }

    private void getTheNewsVersion() {
        OkHttpUtils.getInstance();
        // The callback sets bleVersionMsg asynchronously. If initTools runs first, bleVersionMsg
        // is still null and the message manager is not given version data.
        OkHttpUtils.get()
                .url("http://www.api-host.example/hxj/auth2api/server/get_bluetooth_version.json?")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        BreathHomeLog.e("get blue ver Error////////");
                        bleVersionMsg = getDefaultMsg();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {

                            JSONObject rootData = new JSONObject(response);
                            Gson gson = new Gson();
                            // Only the object member is mapped onto BleVersionMsgBean. A missing
                            // object key makes getString throw JSONException, which falls back to
                            // the defaults.
                            bleVersionMsg = gson.fromJson(rootData.getString("object"), BleVersionMsgBean.class);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            bleVersionMsg = getDefaultMsg();
                        }
                    }
                });
    }

    private void initBle() {
        initTools();
        initBroadcast();
        btnMeasure.setText("点击开始连接设备！");
        // connect_state is reset to 0 and the button is recoloured and unlocked; startSearchBle
        // raises the state to 1 right after.
        connect_state = 0;
        updateBtn();
    }

    private void updateBtn() {
        // Only state 2 locks the pickers and shows the yellow button; states 0 and 1 share the
        // normal look.
        if (connect_state == 2) {

            btnMeasure.setBackgroundResource(R.drawable.shape_yellow_btn);
            doLock();
        } else {
            unLock();
            btnMeasure.setBackgroundResource(R.drawable.sele_btn_common);
        }
    }

    //初始化广播
    private void initBroadcast() {
        // The null check registers the receivers once per activity, so later conBle calls after a
        // disconnect reuse them. They are registered without a handler, so the callbacks below run
        // on the main thread and can touch views directly.
        if (myBleStateBroadcast == null) {
            myBleStateBroadcast = new MyBleStateBroadcast();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("action.update.device.list");
            intentFilter.addAction("action.connected.one.device");
            intentFilter.addAction("action.receive.message");
            intentFilter.addAction("action.stop.connect");
            registerReceiver(myBleStateBroadcast, intentFilter);
            myBleStateBroadcast.setMyBroadcastResponse(new BroadcastResponse() {
                @Override
                public void onSearchBleSuccess(BluetoothDeviceBean bluetoothDeviceBean) {
                    Log.e(TAG, "搜索到：" + bluetoothDeviceBean.getName());
                    // While IMEI is empty or nothing has been listed yet, each result is added
                    // once per address. The first one whose name matches p becomes IMEI, scanning
                    // stops and a connection starts. For example, a name such as B123456789 is
                    // picked, while B12345 is only listed.
                    if (TextUtils.isEmpty(IMEI) || devicelist.size() <= 0) {
                        boolean isExist = false;
                        for (BluetoothDeviceBean listBean : devicelist) {
                            if (listBean.getAddress().equals(bluetoothDeviceBean.getAddress())) {
                                isExist = true;
                                break;
                            }
                        }
                        if (!isExist) {
                            devicelist.add(bluetoothDeviceBean);
                            if (p.matcher((bluetoothDeviceBean.getName())).matches()) {
                                IMEI = bluetoothDeviceBean.getName();
                                mBluetoothController.stopScanBLE();
                                mBluetoothController.connect(bluetoothDeviceBean);
                                showTip("自动识别IMEI：" + IMEI);
                            }
                        }
                    } else if (IMEI.equals(bluetoothDeviceBean.getName())) {
                        // Once IMEI is set and the list is not empty, a later search result is
                        // connected to directly only when its name equals IMEI.
                        mBluetoothController.stopScanBLE();
                        mBluetoothController.connect(bluetoothDeviceBean);
                        showTip("自动识别IMEI：" + IMEI);
                    }
                }

                @Override
                public void onReceiveBleMsg(String char_msg) {

                    // BLE chunks are collected in sb, created by initDatas, until a CRLF appears
                    // anywhere in it. The whole buffer is then matched and cleared. For example,
                    // chunks "abc" and "def\r\n" are matched as one string, "abcdef\r\n".
                    sb.append(char_msg);
                    if (-1 != sb.lastIndexOf("\r\n")) {
                        Log.e(TAG, "Receive Msg" + sb.toString());
                        StringBuffer msg_str = new StringBuffer(sb.toString());
                        myMessageManager.matchCommandCode(msg_str);
                        // A message whose first comma-separated field is #db_sk_b1_ip is also
                        // copied into commond, replacing the previous one.
                        if (msg_str.toString().split(",")[0].equals("#db_sk_b1_ip")) {
                            commond = new StringBuffer("");
                            commond.append(msg_str.toString());
                        }
                        sb.setLength(0);
                    }
                }

                @Override
                public void onBleDisconnect() {
                    // A disconnect resets the state to 0, so the next tap on the button runs
                    // conBle from the start again.
                    btnMeasure.setText("点击开始蓝牙连接(设备未连接)");
                    connect_state = 0;
                    updateBtn();
                }

                @Override
                public void onBleConnect() {
                    // A live link only sets state 1; state 2 comes from matchSuccess alone.
                    btnMeasure.setText("连接中（已配完成）...");
                    connect_state = 1;
                    updateBtn();
                }
            });

            IntentFilter systemBleIntentFilter = new IntentFilter();
            systemBleIntentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);  // 注册系统蓝牙开启关闭状态改变广播
            registerReceiver(systemBleBroadcast, systemBleIntentFilter);
        }
    }

    private StringBuffer sb;
    private StringBuffer commond;

    /**
     * 初始化连接设备的管理器等配置
     */
    private void initTools() {
        // The manager and controller are singletons set up on the first call only. The holder,
        // version data, listener and search task below are refreshed on every call, so each
        // measurement uses its own predicted values.
        if (myMessageManager == null) {
            new MessageManager();
            myMessageManager = MessageManager.getInstance(this);
            mBluetoothController = BluetoothController.getInstance(MyApplication.getInstance());
            // When the controller reports no GATT, it reconnects to the first listed device whose
            // name equals IMEI, if there is one.
            mBluetoothController.setOnGattNoneListener(new BluetoothController.onGattNoneListener() {
                @Override
                public void onGattNone() {
                    BreathHomeLog.e("onGattNone");
                    if (devicelist.size() != 0) {
                        for (BluetoothDeviceBean listBean : devicelist) {
                            if (listBean.getName().equals(IMEI)) {
                                mBluetoothController.stopScanBLE();
                                mBluetoothController.connect(listBean);
                                break;
                            }
                        }
                    }
                }
            });
            myMessageManager.setmBluetoothController(mBluetoothController);
            // holder must already be built here, which is why conBle runs initDatas before
            // initBle.
            BreathHomeLog.i("bleDetectBean", holder.toString());
        }
        myMessageManager.setHolder(holder);
        // If the version request has not finished, only an error is logged and setBleVersionmsg is
        // skipped.
        if (bleVersionMsg == null) {
            BreathHomeLog.e("Error Code:40006");
        } else {
            BreathHomeLog.i("bleVersionMsg", bleVersionMsg.toString());
            myMessageManager.setBleVersionmsg(bleVersionMsg);
        }
        myMessageManager.setmListener(new MessageManager.ReceiveCommandCodeListener() {
            @Override
            public void matchSuccess() {
                // matchSuccess moves the state to 2, which locks the pickers until a disconnect.
                btnMeasure.setText("请开始仪器测量");
                connect_state = 2;
                updateBtn();
            }

            @Override
            public void needUpdateBleProgram(Boolean needUpdate) {
                if (needUpdate) {
                    // 需要更新蓝牙程序时提示升级
                    showTip(R.string.hint_updateprogram);
                }
            }

            @Override
            public void sendDataFromBleDevice(PefDataFromBleBean dfb) {
                // This is the ratio of measured PEF to the predicted hopepef, rounded half-up to
                // two decimals; for example, 4.5 over 5 gives 0.90. The rounding goes through a
                // BigDecimal built from the float's exact binary value.
                Float per_pef = Float.valueOf(dfb.getPefValue()) / Float
                        .valueOf(hopepef);
                BigDecimal b = new BigDecimal(per_pef);
                per_pef = b.setScale(2, BigDecimal.ROUND_HALF_UP)
                        .floatValue();

                // FEV1 is compared with hopefev1 the same way; for example, 2.4 over 3.0 gives
                // 0.80.
                Float fev1per = Float.valueOf(dfb.getFev1Value()) / Float.valueOf(hopefev1);
                BigDecimal f1 = new BigDecimal(fev1per);
                fev1per = f1.setScale(2, BigDecimal.ROUND_HALF_UP)
                        .floatValue();

                // This is FEV1 over FVC, not a percent of a predicted value. Example: FEV1 3.2 and
                // FVC 4.0 give 0.80. An FVC of 0 makes the float division produce infinity or NaN
                // instead of throwing; such a ratio is kept as 0.
                Float fvcper = Float.valueOf(dfb.getFev1Value()) / Float.valueOf(dfb.getFvcValue());
                if (!fvcper.isNaN() && !fvcper.isInfinite()) {
                    BigDecimal f2 = new BigDecimal(fvcper);
                    fvcper = f2.setScale(2, BigDecimal.ROUND_HALF_UP)
                            .floatValue();
                } else {
                    fvcper = 0f;
                }
                Log.e(TAG, "测量完成：身高，年龄，体重，性别分别是：" + dfb.getHeight() + "*" + dfb.getAge() + "*" + dfb.getWeight() + "*" + dfb.getGender() + "日期:" + dfb.getDate() + "\r\nPef:" + dfb.getPefValue() + "\r\nFVC:" + dfb.getFvcValue() + "\r\nFEV1:" + dfb.getFev1Value() + " per_pef=" + per_pef + " *fev1per=" + fev1per + " *fvcper=" + fvcper);
                // The measured values and the three ratios go to the result screen, together with
                // username, from and the reading's own age, height and weight.
                FeigongnengResultActivity.Launch(EntryFeigongneng.this, username, dfb.getFvcValue(), dfb.getFev1Value(), dfb.getPefValue(), per_pef, fev1per, fvcper, from, dfb.getAge(), dfb.getHeight(), dfb.getWeight());

            }
        });

        mySearchBleDeviceTask = new SearchBleDeviceTask(mBluetoothController);

    }

    /**
     * Predicted values set by initDatas. hopepef and hopefev1 are the denominators of the ratios
     * computed for each reading; hopefvc is only stored in the holder and logged.
     */
    int hopepef;
    float hopefev1;
    float hopefvc;

    /**
     * Holds each distinct device address seen while IMEI is empty or the list is empty; onGattNone
     * searches it by name.
     */
    private List<BluetoothDeviceBean> devicelist = new ArrayList<>();
    /**
     * Empty until a scanned device name matches p; onGattNone reconnects by comparing names
     * against it.
     */
    private String IMEI = "";

    // 设备名称格式：B 加 9 位数字
    Pattern p = Pattern.compile("[B][0-9]{9}");

    //开始测量：搜索并连接设备
    private void conBle() {
        // Runs only from state 0. initDatas must run first, because initTools stores the holder
        // and the receive callback appends to the sb that initDatas creates.
        if (connect_state == 0) {
            initDatas();
            initBle();
            startSearchBle();
        }
    }

    /**
     * 初始化检测对象信息
     **/
    private void initDatas() {
        // Height, sex and birthday are taken from highs, sexs and birth, the copies that measure
        // checks; the cached user may not have them yet.
        olduser = username;
        sb = new StringBuffer();
        holder = new HolderBean();
        holder.setDetectedNo(33);
        holder.setSaleChannel(7200000);
        holder.setDevieceNo("B116080001");
        MyUserInfo userInfo = MyUserInfoCache.getInstance().getUserInfo(username);
        // Sex must be a numeric string; Integer.valueOf throws on anything else.
        int height = highs;
        int astrict_age = DateUtils.getAge2(birth);
        int sex = Integer.valueOf(sexs);
        // 预测值计算
        hopepef = SystemConfig.eccs93_zapletal_pef(astrict_age, height, 0, sex);
        // Weight is passed as 0 to all three predictions and is stored as 0 in the holder.
        hopefev1 = (float) SystemConfig.eccs93_zapletal_fev1(astrict_age, (double) height, 0, sex);
        hopefvc = (float) SystemConfig.eccs93_zapletal_fvc(astrict_age, (double) height, 0, sex);
        Log.e(TAG, "用户：" + userInfo.name + " 身高，年龄，体重，性别分别为" + height + "*" + astrict_age + "*" + 0 + "*" + sex);
        Log.e(TAG, "预期值分别为：hopePEF:" + hopepef + "*hopefev1:" + hopefev1 + "hopefve:" + hopefvc);

        holder.setBirthdate(birth);
        holder.setHeight(height);
        holder.setWeight(0);
        holder.setPef(hopepef);
        holder.setFev1(hopefev1);
        holder.setFvc(hopefvc);
        holder.setGender(sex);
    }

    /**
     * 开启蓝牙，并开始搜索设备
     **/
    private void startSearchBle() {
        // The state goes to 1 before any check, so a second tap cannot start another search.
        btnMeasure.setText("连接中（搜索设备）...");
        connect_state = 1;
        // MyBLEService is started before the controller is checked; onDestroy stops it through
        // searchIntent.
        searchIntent = new Intent(this, MyBLEService.class);
        startService(searchIntent);
        boolean isSupport = mBluetoothController.initBLE();
        // If either check fails, a tip is shown and the search task is not run.
        if (!isSupport) {
            showTip(R.string.ble_judgement_notsupport);
            return;
        }
        boolean openState = BluetoothController.getInstance().isBleOpen();
        if (!openState) {
            showTip(R.string.ble_state_ble_open);
            return;
        }
        // Any exception from starting the task is ignored, and no scan begins.
        try {
            mySearchBleDeviceTask.execute();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each step is guarded, because a measurement may never have started and the service,
        // controller, task and manager may not exist.
        if (searchIntent != null)
            stopService(searchIntent);
        if (mBluetoothController != null) {
            mBluetoothController.stopConnectBLe();
        }
        // A search that is still running is cancelled, with interruption allowed.
        if (mySearchBleDeviceTask != null && mySearchBleDeviceTask.getStatus() != AsyncTask.Status.FINISHED) {
            mySearchBleDeviceTask.cancel(true);
        }
        if (myMessageManager != null) {
            myMessageManager.destroyMessageManager();
        }
        // unregisterReceiver throws for a receiver that was never registered, as when no
        // measurement began. The catch ignores this, but a throw on the first call also skips the
        // second.
        try {
            unregisterReceiver(myBleStateBroadcast);
            unregisterReceiver(systemBleBroadcast);
        } catch (Exception e) {
        }
    }

    /**
     * 系统蓝牙开关状态变化广播器
     **/
    public class SystemBleBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the new adapter state, which defaults to 0 when the extra is missing.
            switch (intent.getAction()) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (blueState) {

                    }
                    break;
            }

        }
    }
}
