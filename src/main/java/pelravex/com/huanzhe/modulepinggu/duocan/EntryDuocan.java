/*
 * Drives a multi-sensor measuring screen. It starts ReceiveService, makes sure a Bluetooth device
 * is connected through ConnectActivity, and registers mHandler with StaticReceive. mHandler turns
 * incoming messages into a live ECG trace, SpO2 and pulse waves, and blood-pressure and
 * temperature results, tracking progress in isEcgTest, bSpo2Ing, bNIBPIng and isReadingXueyang.
 * Each saved reading is first written to the local database with upNet 0 and then, unless onlyDb
 * is set, posted to the server; a success reply sets upNet to 1 on the newest row. ECG reports
 * take a longer chain: a file on external storage, a database row, a file upload, then the report
 * JSON.
 */
package pelravex.com.huanzhe.modulepinggu.duocan;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennolor.SpotCheck.SpotSendCMDThread;
import com.fennolor.base.BaseDate;
import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.netease.nim.uikit.api.NimUIKit;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import me.itangqi.waveloadingview.WaveLoadingView;

import okhttp3.Call;

import org.json.JSONObject;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.modeldb.Measurerecord;
import pelravex.com.huanzhe.modeldb.XindianReport;
import pelravex.com.huanzhe.modulepinggu.HealthJiance;
import pelravex.com.huanzhe.modulepinggu.duocan.bean.XindianSave;
import pelravex.com.huanzhe.modulepinggu.duocan.bluetooth.ConnectActivity;
import pelravex.com.huanzhe.modulepinggu.duocan.bluetooth.MyBluetooth;
import pelravex.com.huanzhe.modulepinggu.duocan.recvdata.ReceiveService;
import pelravex.com.huanzhe.modulepinggu.duocan.recvdata.StaticReceive;
import pelravex.com.huanzhe.modulepinggu.tiwen.bean.TiwenSave;
import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;
import pelravex.com.huanzhe.modulepinggu.xindian.widgets.ECGView;
import pelravex.com.huanzhe.modulepinggu.xueya.bean.XueyaSave;
import pelravex.com.huanzhe.modulepinggu.xueyang.bean.XueyangSave;
import pelravex.com.huanzhe.moudleaccount.bean.UploadBean;
import pelravex.com.huanzhe.util.FileUtil;

public class EntryDuocan extends MyBaseActivity {
    @BindView(R.id.btn_xindian)
    Button btn_xindian;
    @BindView(R.id.btn_testxueya)
    Button btn_xueya;
    @BindView(R.id.btn_testxueyang)
    Button btn_xueyang;
    @BindView(R.id.id_ec)
    ECGView ecgView;
    @BindView(R.id.tx_xueya_high)
    TextView txhigh;
    @BindView(R.id.tx_xueya_low)
    TextView txlow;
    @BindView(R.id.tx_xueya_xinlv)
    TextView txxinlv;
    @BindView(R.id.tx_xindian_re)
    TextView tx_xindianre;
    @BindView(R.id.tx_xindian_test_hub)
    TextView tx_xindiantesthub;
    @BindView(R.id.wave_xueyang)
    WaveLoadingView wavexueyang;
    @BindView(R.id.wave_xinlv)
    WaveLoadingView wavexinlv;
    @BindView(R.id.tx_xueyang)
    TextView txxueyang;
    @BindView(R.id.tx_xueyang_xinlv)
    TextView txxueyangxinlv;
    @BindView(R.id.tx_xueya_res)
    TextView txres;
    @BindView(R.id.img_type_1)
    ImageView imghub1;
    @BindView(R.id.img_type_2)
    ImageView imghub2;
    @BindView(R.id.img_type_3)
    ImageView imghub3;
    @BindView(R.id.img_type_4)
    ImageView imghub4;
    @BindView(R.id.img_type_5)
    ImageView imghub5;
    @BindView(R.id.img_type_6)
    ImageView imghub6;
    @BindView(R.id.lin_xindian_re)
    LinearLayout linxindianre;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.tx_tiwen)
    TextView txtiwen;
    @BindView(R.id.tx_xindianhub)
    TextView xindianhub;
    @BindView(R.id.tx_xueyang_res)
    TextView tx_xueyang_res;
    @BindView(R.id.lin_upload_xueyang)
    LinearLayout lin_up_xueyang;
    @BindView(R.id.lin_draw_xueyang)
    LinearLayout lin_draw_xueyang;
    /**
     * Patient id read from the "KEY_CHAT_ID" preference in onCreate; it is written into every
     * saved record and ECG report and filters which cached rows the upload queries pick up.
     */
    String username;
    private int systolic;//收缩压
    private int diastolic;//舒张压
    /**
     * Pulse from the last valid blood-pressure result (message 524), saved as the record's heart
     * rate.
     */
    private int heart;

    /**
     * Message code that mHandler routes to showPulse(false); message 527 routes to
     * showPulse(true).
     */
    public static final int RECEIVEMSG_PULSE_OFF = 0x115;
    /**
     * Date pattern for measurement records; its fields run from year down to minute with fixed
     * widths, so ordering the upload queries by the "date" string also orders by time, e.g. 09:40
     * sorts before 10:05 on the same day.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Last formatted timestamp, overwritten by each save method before it builds its record.
     */
    String date;

    /**
     * Request code passed when asking for the coarse location permission.
     */
    private static final int REQUEST_FINE_LOCATION = 0;
    /**
     * Elapsed ECG recording time in milliseconds; the timer adds 1000 per tick, and both the
     * on-screen counter and report.sec are derived from it.
     */
    long timestart = 0;
    /**
     * Created fresh for each ECG recording when message 521 reports a start, cancelled when it
     * reports the end and in onDestroy.
     */
    Timer timer;
    /**
     * ECG report under construction: created when recording starts, filled with samples by message
     * 525, completed by the end message, then stored and uploaded from saveXindian.
     */
    XindianReport report;
    private String[] ecgERR;
    boolean isReadingXueyang = true;//当前读数状态标志 true为可测量，false为正在测量中

    /**
     * Set while an ECG recording runs, so a repeated start message does not reset the timer, the
     * report or the trace.
     */
    private boolean isEcgTest = false;
    private boolean bSpo2Ing = false;                                //是否血氧测试中
    private boolean bNIBPIng = false;                               //是否血压测试中

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry_duocan);
        ButterKnife.bind(this);
        username = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initEcg();
        // The texts of the ECG result codes, indexed by the code in message 521.
        ecgERR = getResources().getStringArray(R.array.ecg_result);
        android6_RequestLocation();
        startService(new Intent(this, ReceiveService.class));

        // If the device is already connected the handler is registered at once. Otherwise
        // ConnectActivity is opened with request 256, and onActivityResult registers the handler
        // only when it returns result code 1.
        if (!MyBluetooth.isConnected) {
            Intent i = new Intent(this, ConnectActivity.class);
            i.putExtra("device", 0);
            startActivityForResult(i, 256);
        } else {
            StaticReceive.setmHandler(mHandler);
        }
    }

    /**
     * Puts the ECG view into device type 1 and makes each tap on it change the display gain.
     */
    void initEcg() {
        ecgView.setDeviceType(1);
        ecgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap moves one step round a loop of three. From the initial argtype 3, the
                // first tap calls setArguments(4) and shows 20mm/mv, the next calls
                // setArguments(1) and shows 5mm/mv, the next calls setArguments(2) and shows
                // 10mm/mv, then the loop returns to 20mm/mv. The speed text stays 25mm/s
                // throughout.
                switch (argtype) {
                    case 2:
                        ecgView.setArguments(2);
                        argtype = 3;
                        xindianhub.setText("增益：10mm/mv\n走速：25mm/s");
                        break;
                    case 3:
                        ecgView.setArguments(4);
                        argtype = 4;
                        xindianhub.setText("增益：20mm/mv\n走速：25mm/s");
                        break;
                    case 4:
                        ecgView.setArguments(1);
                        argtype = 2;
                        xindianhub.setText("增益：5mm/mv\n走速：25mm/s");
                        break;
                }

            }
        });
    }

    // 处理设备回传的测量数据
    private Handler mHandler = new Handler() {
        // The Handler is created on the main thread with the activity, so handleMessage may update
        // views. The Timer thread reaches it only through sendEmptyMessage(1).
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    // Shows seconds as a float, e.g. timestart 5000 gives "5.0". The timer's first
                    // tick fires with no delay, so the counter starts at 1.0.
                    float f = (float) timestart / 1000;
                    tx_xindiantesthub.setText("正在记录心电数据：" + f + "秒");
                    break;
                }
                case RECEIVEMSG_PULSE_OFF:
                    showPulse(false);
                    break;
                case 515: {
                    Bundle b = msg.getData();
                    // bProbe false clears the SpO2 display and returns the panel to its upload
                    // view; true carries new SpO2 and pulse values.
                    boolean isProbe = b.getBoolean("bProbe");

                    if (!isProbe) {
                        bSpo2Ing = false;
                        lin_draw_xueyang.setVisibility(View.GONE);
                        lin_up_xueyang.setVisibility(View.VISIBLE);
                        btn_xueyang.setText("开始测量");
                        // The flag is set so that the next tap starts the live display, matching
                        // the button text.
                        isReadingXueyang = false;
                        wavexueyang.setCenterTitle("0%");
                        wavexinlv.setCenterTitle("0bpm");
                        wavexueyang.setProgressValue(0);
                        wavexinlv.setProgressValue(0);
                    } else {
                        bSpo2Ing = true;
                        xueyang = b.getInt("nSpO2");
                        xueyang_xinlv = b.getInt("nPR");
                        // SpO2 is shifted down by 30 before it is used as wave progress, so a
                        // reading of 98 sets progress 68 while the title still reads 98%. The
                        // pulse wave uses the bpm value directly, e.g. 72.
                        wavexueyang.setProgressValue(xueyang - 30);
                        wavexinlv.setProgressValue(xueyang_xinlv);
                        wavexueyang.setCenterTitle(xueyang + "%");
                        wavexinlv.setCenterTitle(xueyang_xinlv + "bpm");
                    }
                    break;
                }
                case 517: {
                    Bundle b = msg.getData();
                    float temperature = b.getFloat("nTmp");
                    // Status 0 shows and saves the temperature. Statuses 1 and 2 show L or H with
                    // a warning and save nothing. Any other status leaves the view unchanged.
                    if (b.getInt("nResultStatus") == 0) {
                        txtiwen.setText(temperature + "");
                        saveTiwen(temperature);
                    } else if (b.getInt("nResultStatus") == 1) {
                        txtiwen.setText("L");
                        showTip("体温过低！");
                    } else if (b.getInt("nResultStatus") == 2) {
                        txtiwen.setText("H");
                        showTip("体温过高！");
                    }
                    break;
                }
                // Codes 519 and 520 show the same connection-lost toast.
                case 519:
                case 520:
                    Toast.makeText(EntryDuocan.this, R.string.connect_connect_off, Toast.LENGTH_SHORT).show();
                    break;
                case 521:
                    // arg1 gives the ECG state: 0 standby, 1 recording, 2 finished.
                    if (msg.arg1 == 0) {
                        showTip("心电待机");

                    } else if (msg.arg1 == 1) {
                        showTip("心电开始测量");
                        // The timer runs every 1000 ms from the first moment and counts timestart
                        // in milliseconds.
                        if (!isEcgTest) {
                            isEcgTest = true;
                            timestart = 0;
                            xindianheart = 0;
                            report = new XindianReport();
                            timer = new Timer();
                            ecgView.reset();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    timestart += 1000;
                                    sendEmptyMessage(1);
                                }
                            }, 0, 1000);
                        }
                        // Recording hides the save button and the result panel, and shows the
                        // counter, the trace and the gain text; the end message reverses each of
                        // these.
                        btn_xindian.setVisibility(View.INVISIBLE);
                        tx_xindiantesthub.setVisibility(View.VISIBLE);
                        linxindianre.setVisibility(View.INVISIBLE);
                        ecgView.setVisibility(View.VISIBLE);
                        xindianhub.setVisibility(View.VISIBLE);
                    } else if (msg.arg1 == 2) {
                        //心电数据结束
                        showTip("心电测量结束！");
                        isEcgTest = false;
                        try {
                            // msg.obj carries the heart rate as text. Anything unparsable,
                            // including a null obj (which becomes the text "null"), records 0.
                            xindianheart = Integer.parseInt(msg.obj + "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            xindianheart = 0;
                        }
                        // timer is null if an end message arrives before any start message in this
                        // activity.
                        if (timer != null) {
                            timer.cancel();
                        }
                        Log.e(TAG, "handleMessage: " + msg.arg2);
                        try {
                            // arg2 indexes the ecg_result array. An index outside it is caught,
                            // shows an error tip and returns before the views switch back and
                            // before the report is completed.
                            tx_xindianre.setText("" + ecgERR[msg.arg2]);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showTip("测量错误");
                            return;
                        }
                        btn_xindian.setVisibility(View.VISIBLE);
                        tx_xindiantesthub.setVisibility(View.INVISIBLE);
                        linxindianre.setVisibility(View.VISIBLE);
                        ecgView.setVisibility(View.GONE);
                        xindianhub.setVisibility(View.INVISIBLE);
                        // The result text is kept for report.resulttip below.
                        xindiantip = ecgERR[msg.arg2];
                        // Result code 0 maps to xindianres -1 and the first colour; any other code
                        // maps to 0 and the third colour.
                        if (msg.arg2 == 0) {
                            xindianres = -1;
                            tx_xindianre.setTextColor(Color.parseColor(SystemConfig.colors_xindian[0]));
                        } else {
                            xindianres = 0;
                            tx_xindianre.setTextColor(Color.parseColor(SystemConfig.colors_xindian[2]));
                        }
                        // getuuId is called on the report before it is filled; saveXindian later
                        // names the local file after report.uuid.
                        report.getuuId();
                        report.avg = xindianheart;
                        report.high = xindianheart;
                        report.low = xindianheart;
                        report.result = xindianres;
                        report.resulttip = xindiantip;
                        // The long is cast to int before dividing, e.g. 12000 ms gives 12 seconds.
                        // avg, high and low all take the single heart rate from msg.obj.
                        report.sec = (int) timestart / 1000;
                        report.date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
                        report.upNet = 0;
                        report.username = username;
                        report.deviceType = "9";
                    }
                    break;
                case 522:
                    // arg1 1 means a blood-pressure run has started, so the next button tap sends
                    // stop; arg1 2 means the run ended.
                    if (msg.arg1 == 1) {
                        bNIBPIng = true;
                        btn_xueya.setText("停止测量");
                    } else if (msg.arg1 == 2) {
                        bNIBPIng = false;
                        btn_xueya.setText("开始测量");
                    }
                    break;
                case 523:
                    // Shows arg2 in the systolic field while the run is in progress; the final
                    // values arrive with message 524.
                    txhigh.setText("" + msg.arg2);
                    break;
                case 524: {
                    bNIBPIng = false;

                    Bundle b = msg.getData();
                    heart = b.getInt("nPulse");
                    systolic = b.getInt("nSYS");
                    diastolic = b.getInt("nDIA");
                    int errorcode = b.getInt("nBPErr");
                    btn_xueya.setText("开始测量");

                    // Only error code 10 is treated as a valid result. Any other code shows the
                    // retry tip and returns before the values are shown or saved.
                    if (errorcode != 10) {
                        showTip("测量失败，请重新测量！");
                        return;
                    }


                    // 显示血压值
                    txhigh.setText("" + systolic);
                    txlow.setText("" + diastolic);
                    txxinlv.setText("" + heart);
                    // The category index picks the label, the colour and one of six marker images;
                    // index 2, for example, shows imghub3. resetXueya hides all six before the
                    // next run.
                    int hub = SystemConfig.jisuanXueya(systolic, diastolic);
                    txres.setText(SystemConfig.hubs[hub]);
                    txres.setTextColor(Color.parseColor(SystemConfig.colors_xueya[hub]));
                    switch (hub) {
                        case 0:
                            imghub1.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            imghub2.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            imghub3.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            imghub4.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            imghub5.setVisibility(View.VISIBLE);
                            break;
                        case 5:
                            imghub6.setVisibility(View.VISIBLE);
                            break;
                    }

                    saveXueya();
                    break;
                }
                case 525: {
                    // bLeadoff false shows the lead-off tip and drops the packet.
                    boolean bSuccess = msg.getData().getBoolean("bLeadoff");

                    if (!bSuccess) {
                        showTip("导联脱落！！");
                        return;
                    }
                    Bundle b = msg.getData();
                    BaseDate.ECGData dataBus = (BaseDate.ECGData) msg.obj;
                    // Converts up to 25 samples per packet. Each value is centred on 128 and
                    // negated, so 140 becomes -12 and 100 becomes 28, and is appended as text to
                    // report.data. A packet with fewer than 25 samples returns early, so its
                    // samples reach the report but are not drawn.
                    for (int i = 0; i < 25; i++) {
                        if (i >= dataBus.data.size()) {
                            return;
                        }
                        breatheData[i] = -(dataBus.data.get(i).data - 128);
                        report.data.add("" + breatheData[i]);
                    }

                    // The view receives the whole 25-element array; the same buffer is reused for
                    // every packet.
                    ecgView.reportEcg(breatheData);
                    break;
                }
                case 526:
                    setBattery(msg.arg1, msg.arg2);
                    break;
                case 527:
                    showPulse(true);
                    break;
                default:
                    break;
            }
        }
    };

    int argtype = 3;

    int[] breatheData = new int[25];

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 256:
                // Only result code 1 from ConnectActivity registers the handler; any other result
                // leaves it unregistered.
                if (resultCode == 1) {
                    StaticReceive.setmHandler(mHandler);

                    Toast.makeText(this, "connect success", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /// <summary>
    /// 安卓6.0以上动态申请定位权限
    /// </summary>
    private void android6_RequestLocation() {
        // On Android 6.0 and later, the coarse location permission is requested at runtime if not
        // yet granted. An explanatory toast comes first when the system says a rationale should be
        // shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                //判断是否需要向用户解释，为什么要申请该权限
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    Toast.makeText(this, R.string.android6_request_location, Toast.LENGTH_LONG).show();
                }

                //请求权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_FINE_LOCATION);
            }
        }
    }

    @OnClick(R.id.btn_testxueya)
    void btn_xueya() {
        // Without a connection, the tap opens ConnectActivity instead of measuring.
        if (!MyBluetooth.isConnected) {
            Intent i = new Intent(this, ConnectActivity.class);
            i.putExtra("device", 0);
            startActivityForResult(i, 256);
        } else {
            resetXueya();
            // bNIBPIng, set by message 522, decides whether the tap stops a running measurement or
            // starts a new one. The previous readings are cleared either way.
            if (bNIBPIng) {
                SpotSendCMDThread.SendStopMeasure();
            } else {
                SpotSendCMDThread.SendStartMeasure();
            }

        }
    }

    /**
     * Resets the blood-pressure fields to placeholders and hides all six category markers, so only
     * the marker of the next result will show.
     */
    void resetXueya() {
        txhigh.setText("- -");
        txlow.setText("- -");
        txxinlv.setText("- -");
        txres.setText("- -");
        imghub1.setVisibility(View.INVISIBLE);
        imghub2.setVisibility(View.INVISIBLE);
        imghub3.setVisibility(View.INVISIBLE);
        imghub4.setVisibility(View.INVISIBLE);
        imghub5.setVisibility(View.INVISIBLE);
        imghub6.setVisibility(View.INVISIBLE);
    }

    /**
     * When true, the save methods keep records only in the local database, and saveInDb marks ECG
     * reports as uploaded without sending them.
     */
    boolean onlyDb = false;

    /*
     * 存储血压
     * */
    void saveXueya() {
        // Called from message 524 after a valid result, so systolic, diastolic and heart already
        // hold the new values.
        showProgressDialog("正在同步血压数据！");
        date = format.format(new Date());
        Measurerecord record = new Measurerecord();
        record.date = date;
        record.type = 0;//血压
        record.highhanded = systolic + "";
        record.lowpressure = diastolic + "";
        record.heartrate = heart + "";
        record.username = username;
        record.getuuId();
        record.upNet = 0;
        record.deviceType = "9";
        try {
            // The row is stored first with upNet 0 so the reading survives a failed upload;
            // upLoadXueYaCache then reads it back from the database.
            DataBaseHelper.getHelper(this).getMeasureDao().create(record);
            if (!onlyDb) {
                upLoadXueYaCache();
            } else {
                disProgressDialog();
            }
        } catch (SQLException e) {
            disProgressDialog();
            showTip("缓存本地失败！");
            e.printStackTrace();
        }
    }

    /**
     * Called from the SpO2 button while live values are flowing; it saves the latest xueyang and
     * xueyang_xinlv from message 515.
     */
    void saveXueyang() {
        showProgressDialog("正在同步血氧数据" );
        date = format.format(new Date());
        Measurerecord record = new Measurerecord();
        record.date = date;
        record.type = 2;//血氧
        record.oxygen = xueyang + "";
        record.heartrate = xueyang_xinlv + "";
        record.username = username;
        record.getuuId();
        record.upNet = 0;
        record.deviceType = "9";
        try {
            DataBaseHelper.getHelper(this).getMeasureDao().create(record);
            if (!onlyDb) {
                upLoadXueYangCache();
            } else {
                disProgressDialog();
            }
        } catch (SQLException e) {
            disProgressDialog();
            showTip("血氧本地存储失败");
            e.printStackTrace();
        }
    }

    /**
     * Shared by the three upload methods. Each query replaces the list, and the response callbacks
     * read datas.get(0) when the reply arrives, so they act on whichever list the latest query
     * stored.
     */
    List<Measurerecord> datas = new ArrayList<>();

    /*
     * 检查是否有需要上传的（血压）
     * */
    private void upLoadXueYaCache() {

        try {
            // Selects unsynced blood-pressure rows (type 0) for this user, newest first, so index
            // 0 is normally the reading just saved.
            datas = DataBaseHelper.getHelper(this).getMeasureDao().queryBuilder().orderBy(
                    "date", false)
                    .where().eq("type", 0).and().eq("username", username).and()
                    .eq("upNet", 0).query();
        } catch (SQLException e) {
            disProgressDialog();
            showTip("本地查询失败！");
            e.printStackTrace();
        }


        // With nothing pending, the dialog is closed and no request is sent.
        if (0 == datas.size()) {
            disProgressDialog();
            return;
        }

        // 上传到服务器
        String token = NimUIKit.token;
        // Every pending row gets the session token and its category index as text. A row whose
        // stored pressures are not integers keeps its old hub, and the dialog is closed.
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).token = token;
            try {
                int hub = SystemConfig.jisuanXueya(Integer.parseInt(datas.get(i).highhanded),
                        Integer.parseInt(datas.get(i).lowpressure));
                datas.get(i).hub = hub + "";
            } catch (Exception e) {
                disProgressDialog();
                e.printStackTrace();
            }
        }

        // Only the newest row is sent, as a one-element JSON array; older unsynced rows stay at
        // upNet 0.
        List<XueyaSave> saves = new ArrayList<>();
        XueyaSave save = new XueyaSave();
        save.patientId = datas.get(0).username;
        save.high = datas.get(0).highhanded;
        save.low = datas.get(0).lowpressure;
        save.heartRate = datas.get(0).heartrate;
        save.deviceType = datas.get(0).deviceType;
        save.terminal = datas.get(0).terminal;
        save.result = datas.get(0).result;
        save.meaTime = datas.get(0).date;
        saves.add(save);

        MyOkHttpUtils.getInstance();

        MyOkHttpUtils.postString().url(SystemConfig.BaseUrl + "/det/bp/save").content(new Gson().toJson
                (saves)).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                disProgressDialog();
                Toast("同步服务器失败！");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e(TAG, "res=" + response);
                Toast("同步成功！");
                disProgressDialog();
                try {
                    JSONObject jb = new JSONObject(response);
                    String success = jb.getString("success");
                    String message = jb.getString("message");
                    // A success field of "0" marks the row as uploaded by writing upNet 1 back;
                    // any other value leaves it at upNet 0.
                    if (TextUtils.equals(success, "0")) {

                        datas.get(0).upNet = 1;
                        try {
                            DataBaseHelper.getHelper(EntryDuocan.this).getMeasureDao().createOrUpdate(datas.get(0));
                            Toast("保存成功！");
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*
     * 检查是否有需要上传的（血氧）
     * */
    private void upLoadXueYangCache() {

        try {
            // Runs the same query for SpO2 rows (type 2).
            datas = DataBaseHelper.getHelper(this).getMeasureDao().queryBuilder().orderBy(
                    "date", false)
                    .where().eq("type", 2).and().eq("username", username).and()
                    .eq("upNet", 0).query();
        } catch (SQLException e) {
            disProgressDialog();
            e.printStackTrace();
        }

        if (0 == datas.size()) {
            disProgressDialog();
            return;
        }

        String token = NimUIKit.token;
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).token = token;
            try {
                // The stored oxygen text is parsed to pick the category index; an unparsable value
                // keeps the row's previous hub.
                int hub = SystemConfig.jisuanxueyang(Integer.parseInt(datas.get(i).oxygen));
                datas.get(i).hub = hub + "";
            } catch (Exception e) {
                disProgressDialog();
                e.printStackTrace();
            }
        }

        List<XueyangSave> saves = new ArrayList<>();
        XueyangSave save = new XueyangSave();
        save.patientId = datas.get(0).username;
        save.oxygen = datas.get(0).oxygen;
        save.heartRate = datas.get(0).heartrate;
        save.deviceType = datas.get(0).deviceType;
        save.terminal = datas.get(0).terminal;
        save.result = datas.get(0).result;
        save.meaTime = datas.get(0).date;
        saves.add(save);

        MyOkHttpUtils.postString().url(SystemConfig.BaseUrl + "/det/bo/save").content(new Gson().toJson
                (saves)).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                disProgressDialog();
                Toast("同步服务器失败！");
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                disProgressDialog();
                LogUtil.e(TAG, "upLoadXueYangCache res=" + response);
                try {
                    JSONObject jb = new JSONObject(response);
                    String success = jb.getString("success");
                    String message = jb.getString("message");
                    // On success, the saved values move from the live waves to the summary panel
                    // with their category label and colour, and the button returns to its start
                    // text.
                    if (TextUtils.equals(success, "0")) {
                        datas.get(0).upNet = 1;
                        try {
                            DataBaseHelper.getHelper(EntryDuocan.this).getMeasureDao().createOrUpdate(datas.get(0));
                            Toast("保存成功！");
                            txxueyang.setText("" + xueyang);
                            txxueyangxinlv.setText("" + xueyang_xinlv);
                            int hub = SystemConfig.jisuanxueyang(xueyang);
                            tx_xueyang_res.setText(SystemConfig.xueyanghub[hub]);
                            tx_xueyang_res.setTextColor(Color.parseColor(SystemConfig.colors_xueyang[hub]));
                            lin_draw_xueyang.setVisibility(View.GONE);
                            lin_up_xueyang.setVisibility(View.VISIBLE);
                            btn_xueyang.setText("开始测量");
                            // Called from the save path while the flag is true, this sets it to
                            // false, so the next tap takes the live-display branch.
                            isReadingXueyang = !isReadingXueyang;
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    } else {
                        disProgressDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.btn_testxueyang)
    void btn_xueyang() {

        // The flag chooses between saving and entering the live display. Both branches need
        // bSpo2Ing, which only message 515 with a probe sets to true.
        if (isReadingXueyang) {
            if (!bSpo2Ing) {
                showTip("请待血氧数据读数正常后再进行保存！");
                return;
            }
            saveXueyang();
            return;
        }
        if (!bSpo2Ing) {
            showTip("请先链接血氧设备进行测量!");
            return;
        }
        // On entering the live display, the button reads as save, and the next tap (with the flag
        // now true) calls saveXueyang.
        btn_xueyang.setText("保 存");

        isReadingXueyang = !isReadingXueyang;
        lin_draw_xueyang.setVisibility(View.VISIBLE);
        lin_up_xueyang.setVisibility(View.GONE);

    }

    private void setBattery(int level, int status) {
    }

    private void showPulse(boolean isOn) {
    }

    /**
     * Latest SpO2 and pulse from message 515, read by saveXueyang and shown in the summary after a
     * successful upload.
     */
    int xueyang = 0;
    int xueyang_xinlv = 0;
    /**
     * Heart rate, result code and result text of the finished ECG, copied into report by the end
     * message.
     */
    int xindianheart = 0;
    int xindianres = -1;
    String xindiantip = "";
    /**
     * Bound to the button shown after an ECG recording ends; it relies on report having been
     * filled by messages 521 and 525.
     */
    @OnClick(R.id.btn_xindian)
    void saveXindian() {
        showProgressDialog("正在上传心电报告...");
        // The file goes to external storage, so an unmounted card stops the save before anything
        // is written.
        if (!Environment.MEDIA_MOUNTED.equals(
                Environment.getExternalStorageState())) {
            showTip("无SD卡！");
            disProgressDialog();
            return;
        }

        //数据存储
        String data = "";
        // Joins the samples with commas and no trailing comma, e.g. ["12","-3","0"] becomes
        // "12,-3,0"; an empty list gives an empty string.
        for (int i = 0; i < report.data.size(); i++) {
            if (i == report.data.size() - 1) {
                data += report.data.get(i);
            } else {
                data += report.data.get(i) + ",";
            }
        }
        try {
            // The local file is named after the report's uuid, while upLoadXindian sends it under
            // a timestamp name.
            report.localpath = FileUtil.saveFile(this, null, report.uuid + ".ecgn", data);
            Log.e(TAG, "save--path=" + report.localpath);
        } catch (Exception e) {
            e.printStackTrace();
            showTip("心电文件存储失败！");
            disProgressDialog();
            return;
        }
        // saveInDb continues the chain; the progress dialog stays open until a later step closes
        // it.
        saveInDb();
    }

    void saveInDb() {
        try {
            // With onlyDb set, the report is stored as already uploaded and the chain ends here.
            if (onlyDb) {
                report.upNet = 1;
                DataBaseHelper.getHelper(this).getXinDianDao().createOrUpdate(report);
                disProgressDialog();
            }

            if (!onlyDb) {
                // The random or guest user from HealthJiance is not saved or uploaded; the dialog
                // opened in saveXindian is dismissed.
                if (TextUtils.equals(username, HealthJiance.suijiUser)) {
                    showTip("请选择用户");
                    disProgressDialog();
                    return;
                }
                report.username = username;
                // The report is stored with its local path before any network call, so the row
                // exists even if the upload fails.
                DataBaseHelper.getHelper(mContext).getXinDianDao().createOrUpdate(report);
                upLoadXindian();
            }
        } catch (SQLException e) {
            e.printStackTrace();
            showTip("心电数据存储失败！");
            disProgressDialog();
        }
    }

    private void upLoadXindian() {
        // Checks that the file written in saveXindian still exists before uploading it.
        File f = new File(report.localpath);
        if (!f.exists()) {
            showTip("心电文件不存在！");
            disProgressDialog();
        } else {
            upLoadFile(System.currentTimeMillis() + ".ecgn", f);
        }
    }

    private void upLoadFile(String fileName, File f) {
        // Sent as a multipart form with type "3". On success, the first path in the reply becomes
        // report.fileurl and upLoadReport runs next.
        MyOkHttpUtils.post().url(SystemConfig.BaseUrl + "/acc/common/upload")
                .addFile("file", fileName, f).addParams("type", "3").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disProgressDialog();
                e.printStackTrace();
                showTip("报告上传失败！请重新上传");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "res=" + response);
                Gson gson = new Gson();
                UploadBean bean = gson.fromJson(response, UploadBean.class);
                if (null != bean) {
                    // A success of "0" continues the chain; any other value, or a reply that
                    // parses to null, ends it with the retry tip.
                    if (bean.getSuccess().equals("0")) {
                        report.fileurl = bean.getData().get(0).getPath();
                        upLoadReport();
                    } else {
                        disProgressDialog();
                        showTip("报告上传失败！请重新上传");
                    }
                } else {
                    disProgressDialog();
                    showTip("报告上传失败！请重新上传");
                }
            }
        });
    }

    private void upLoadReport() {
        try {
            // Saves fileurl into the local row before posting the report; Tongbu then sends the
            // report JSON.
            DataBaseHelper.getHelper(this).getXinDianDao().createOrUpdate(report);
            Tongbu();
        } catch (SQLException e) {
            e.printStackTrace();
            disProgressDialog();
        }
    }

    List<XindianReport> xindiandatas = new ArrayList<>();

    /**
     * Last step of the ECG chain: posts the report's fields as a one-element array and, when
     * success is "0", writes upNet 1 back to the local row.
     */
    private void Tongbu() {
        xindiandatas.add(report);
        List<XindianSave> saves = new ArrayList<>();
        XindianSave save = new XindianSave();
        save.patientId = report.username;
        save.fileUrl = report.fileurl;
        save.resultTip = report.resulttip;
        save.result = report.result;
        save.sec = report.sec;
        save.avg = report.avg;
        save.low = report.low;
        save.high = report.high;
        save.remarks = "";
        save.deviceType = report.deviceType;
        // terminal is fixed at "1" here, while the blood-pressure, SpO2 and temperature uploads
        // copy it from the stored record.
        save.terminal = "1";
        save.meaTime = report.date;
        saves.add(save);
        MyOkHttpUtils.postString().url(SystemConfig.BaseUrl + "/det/ele/save").content(new Gson().toJson
                (saves)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disProgressDialog();
                showTip("报告上传失败！请重新上传");
            }

            @Override
            public void onResponse(String response, int id) {
                disProgressDialog();
                Log.e(TAG, "res=" + response);
                try {
                    JSONObject jb = new JSONObject(response);
                    String success = jb.getString("success");
                    String message = jb.getString("message");
                    if (TextUtils.equals(success, "0")) {
                        report.upNet = 1;
                        try {
                            DataBaseHelper.getHelper(EntryDuocan.this).getXinDianDao().createOrUpdate(report);
                            Toast("报告上传成功！");
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    } else {
                        showTip("报告上传失败！请重新上传");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Log.e(TAG, "res=" + response);
            }
        });
    }

    /*
 * 保存体温
 * */
    void saveTiwen(float temperature) {
        showProgressDialog("正在同步体温数据");
        date = format.format(new Date());
        Measurerecord record = new Measurerecord();
        record.date = date;
        // Type 21 marks temperature rows; upLoadTiwenCache queries by this value.
        record.type = 21;//体温
        record.temperature = temperature + "";
        record.username = username;
        record.getuuId();
        record.upNet = 0;
        record.deviceType = "9";

        try {
            DataBaseHelper.getHelper(this).getMeasureDao().create(record);
            if (!onlyDb) {
                upLoadTiwenCache();
            } else {
                disProgressDialog();
            }
        } catch (SQLException e) {
            disProgressDialog();
            showTip("体温本地存储失败");
            e.printStackTrace();
        }
    }

    /*
     * 检查是否有需要上传的（体温）
     * */
    private void upLoadTiwenCache() {

        try {
            // Selects unsynced temperature rows for this user, newest first. Unlike the other two
            // uploads, no token or category is set on the rows.
            datas = DataBaseHelper.getHelper(this).getMeasureDao().queryBuilder().orderBy
                    ("date", false).where().eq("type", 21).and().eq("username", username).and().eq("upNet", 0).query();
        } catch (SQLException e) {
            disProgressDialog();
            e.printStackTrace();
        }

        if (0 == datas.size()) {
            disProgressDialog();
            return;
        }

        // As with the other readings, only the newest row is sent; older unsynced rows stay at
        // upNet 0.
        List<TiwenSave> saves = new ArrayList<>();
        TiwenSave save = new TiwenSave();
        save.patientId = datas.get(0).username;
        save.value = datas.get(0).temperature;
        save.deviceType = datas.get(0).deviceType;
        save.terminal = datas.get(0).terminal;
        save.meaTime = datas.get(0).date;
        saves.add(save);

        MyOkHttpUtils.postString().url(SystemConfig.BaseUrl + "/det/temperature/save")
                .content(new Gson().toJson(saves)).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                disProgressDialog();
                Toast("同步服务器失败！");
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                disProgressDialog();
                LogUtil.e(TAG, "upLoadTiwenCache res=" + response);
                try {
                    JSONObject jb = new JSONObject(response);
                    String success = jb.getString("success");
                    String message = jb.getString("message");
                    if (TextUtils.equals(success, "0")) {
                        datas.get(0).upNet = 1;
                        try {
                            DataBaseHelper.getHelper(EntryDuocan.this).getMeasureDao().createOrUpdate(datas.get(0));
                            Toast("保存成功！");
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A failure reply shows the server's message text instead of a fixed tip.
                        Toast(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ECG counter thread if a recording was running when the screen closes.
        if (timer != null) {
            timer.cancel();
        }
        // Broadcasts the "disconnect" action, then stops the service started in onCreate.
        sendBroadcast(new Intent("disconnect"));
        stopService(new Intent(this, ReceiveService.class));
    }
}
