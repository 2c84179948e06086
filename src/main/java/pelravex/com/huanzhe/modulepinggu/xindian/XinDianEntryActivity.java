/*
 * Drives an ECG measurement screen. It scans for BLE devices, connects through a bound service,
 * and reacts to GATT broadcasts by enabling notifications on one characteristic and handling the
 * packets that arrive. Four-byte packets whose second byte formats as 0A update a battery
 * fraction. 18-byte packets are split into samples, each passed through EcgAlgorithm, drawn on the
 * ECGView and, while a timed run is active, appended to the shared XinDianResult.report. Automatic
 * (60 s) and manual (120 s) runs share one Timer, the two run flags and timestart, and each tick
 * posts a message to mHandler, which redraws the clock and stops the run once sec is reached.
 * goResult then copies the filter's figures into the report and opens XinDianResult.
 */
package pelravex.com.huanzhe.modulepinggu.xindian;

import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.liulishuo.magicprogresswidget.MagicProgressBar;
import com.liulishuo.magicprogresswidget.MagicProgressCircle;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.xyjtech.laoganbu.R;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import sm.ecg.EcgAlgorithm;

import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modeldb.XindianReport;
import pelravex.com.huanzhe.modulepinggu.xindian.ble.XindianBluetoothLeService;
import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;
import pelravex.com.huanzhe.modulepinggu.xindian.widgets.ECGView;

public class XinDianEntryActivity extends MyBaseActivity {
    private final static String TAG = XinDianEntryActivity.class.getSimpleName();

    /**
     * Key of the stored device address inside the SharedPreferences file named by FIRST_REGISTER;
     * getRememberAddress and rememberAddress both use this pair.
     */
    public static final String EXTRAS_DEVICE_ADDRESS = "DEVICE_ADDRESS";
    private static final String REGISTER_FLAG = "register_flag";
    private static final String FIRST_REGISTER = "first_register";
    /**
     * Milliseconds after which the delayed runnable in scanLeDevice stops the LE scan; the
     * TimeCount started there uses the same 10000 ms as a literal, so the two must be changed
     * together.
     */
    private static final long SCAN_PERIOD = 10000;
    private final String UNKNOWN_SERVICE = "UNKNOWN_SERVICE";
    private final String UNKNOWN_CHARACTERISTIC = "UNKNOWN_CHARACTERISTIC";
    private final String LIST_NAME = "NAME";
    private final String LIST_UUID = "UUID";


    @BindView(R.id.btn_search)
    Button btnScanDevice;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.rg_xinlv)
    SegmentedGroup radioGroup;
    @BindView(R.id.id_ec)
    ECGView ecgView;
    @BindView(R.id.lin_test)
    LinearLayout lin_test;

    @BindView(R.id.btn_auto)
    Button btn_auto;
    @BindView(R.id.btn_handle)
    Button btn_handle;
    @BindView(R.id.tx_xindianhub)
    TextView xindianhub;
    @BindView(R.id.tx_time)
    TextView timetip;
    @BindView(R.id.mpc_xindian)
    MagicProgressCircle cicle;
    @BindView(R.id.mpb_dianliang)
    MagicProgressBar mpbbar;
    @BindView(R.id.tx_dianliang)
    TextView tx_dianliang;
    @BindView(R.id.tx_xinlv)
    TextView tx_xinlv;

    /**
     * Latest batch of samples returned by ecgAlgorithm.nativeEcgWrite in displayData, handed whole
     * to ecgView.reportEcg; it holds ten entries and, being static, is shared by every instance of
     * the activity.
     */
    public static int breatheData[] = new int[10];

    private List<String> strLists = new ArrayList<>();

    /**
     * Latest heart rate and exception code, read from ecgAlgorithm on every 25th ECG packet; each
     * timer tick inserts both into filter, and message 1 shows HR, or "---" when it is zero or
     * less.
     */
    int HR = 0;
    int HRException = 0;
    /**
     * Battery level as a fraction from 0 to 1, the battery byte divided by 255; for example a byte
     * of 0xCC (204) gives 0.8, shown as 80%.
     */
    float pre = 1f;
    /**
     * Length of the current run in seconds, set to 60 by auto() and 120 by handle(); the handler
     * stops the run once timestart/1000 reaches it.
     */
    private int sec = 60;
    /**
     * Starts at 25 so the first ECG packet (incremented to 26) reads the heart rate at once; after
     * the reset to 0, every 25th packet reads it again.
     */
    int datacount = 25;
    /**
     * Starts at 250 so the first ECG packet sends a battery request at once, then every 250
     * packets. displayData also decodes the frame header when this counter is a multiple of 101,
     * which within each cycle is 0, 101 and 202.
     */
    int dianliangcount = 250;
    /**
     * Elapsed milliseconds of the current run, raised by 1000 on the timer thread at each tick and
     * reset to 0 by both stop methods and onDestroy.
     */
    long timestart=0;
    /**
     * auto() checks both flags and handle() refuses while the automatic run is active, so only one
     * run can be active at a time; displayData records samples only while either flag is set.
     */
    boolean isauto_count=false;
    boolean ishandel_count=false;
    /**
     * One Timer per run, scheduled with delay 0 and period 1000 ms, so the first tick comes at
     * once and timestart reads 1000 after it.
     */
    Timer timer;
    private TimeCount timeCount;
    /**
     * Receives one heart-rate sample per tick; goResult sets it to null, which turns later
     * goResult calls into no-ops and stops the inserts from ticks that are still pending.
     */
    FilterXindian filter;

    private BluetoothAdapter mBluetoothAdapter;
    private XindianBluetoothLeService mBluetoothLeService;
    /**
     * The same list object is handed to LeDeviceListAdapter, so a device added here appears in the
     * list after notifyDataSetChanged.
     */
    private ArrayList<BluetoothDevice> mLeDevices=new ArrayList<>();
    private boolean mScanning;
    private Handler mHandler;
    private LeDeviceListAdapter mLeDeviceListAdapter;
    private String mDeviceAddress;
    /**
     * The characteristic whose notifications are currently enabled; battery requests are also
     * written to it. newNotifyCharacteristic holds the latest match found by displayGattServices.
     */
    private BluetoothGattCharacteristic mNotifyCharacteristic;
    private BluetoothGattCharacteristic newNotifyCharacteristic;
    private EcgAlgorithm ecgAlgorithm;
    private SharedPreferences preference;

    /**
     * 设置屏幕增益值
     */
    int argtype = 3;

    /**
     * 随着扫描过程回调
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Posted to the UI thread so that mLeDevices, which backs the adapter, is changed on
            // the same thread that notifies and draws the list.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (device != null ) {
                        LogUtil.e("BLUE FIND","" + device.getName());
                        // Devices without a name are skipped. contains() relies on BluetoothDevice
                        // equality, which compares addresses, so repeated advertisements from one
                        // device add only one row.
                        if(device.getName()!=null) {//显示名字不为空的设备
                            if (!mLeDevices.contains(device)) {
                                mLeDevices.add(device);
                                mLeDeviceListAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            });
        }
    };
	/**
	 * Screen width in pixels, filled in by initUI.
	 */
	int width = 0;


    /**
     * A press while the automatic run is active is refused, and a press during a manual run stops
     * it through handelStop. Otherwise it starts a 120 s run with a new filter, a new shared
     * report and a per-second timer that posts message 3.
     */
    @OnClick(R.id.btn_handle)
    void handle(){
        if(isauto_count){
            showTip("请等待自动测量结束！");
            return;
        }
        if(ishandel_count){
            ishandel_count=false;
            handelStop();
            return;
        }
        sec = 120;
        ishandel_count=true;
        btn_handle.setBackgroundResource(R.drawable.shape_yellow_btn);
        btn_handle.setText("测量结束");
        filter=new FilterXindian();
        // The report is replaced before the first tick, so displayData appends only this run's
        // samples to its data list.
        XinDianResult.report=new XindianReport();
        timer=new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread, so the clock and circle updates are handed to
                // mHandler. The null check covers ticks that arrive after goResult has cleared
                // filter.
                timestart+=1000;
                mHandler.sendEmptyMessage(3);
                if(filter!=null)
                filter.insert(HRException,HR);
            }
        },0,1000);
    }

    /**
     * Starts a 60 s automatic run, refused while any run is active; message 0 advances the
     * progress circle and calls autoStop when sec is reached.
     */
    @OnClick(R.id.btn_auto)
    void auto() {
        if(isauto_count){
            showTip("请等待自动测量结束！");
            return;
        }
        if(ishandel_count){
            showTip("请先关闭手动测量！");
            return;
        }
        sec = 60;
        isauto_count=true;
        btn_auto.setBackgroundResource(R.drawable.shape_yellow_btn);
        filter=new FilterXindian();
        XinDianResult.report=new XindianReport();

        timer=new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timestart+=1000;
                mHandler.sendEmptyMessage(0);
                if(filter!=null)
                filter.insert(HRException,HR);
            }
        },0,1000);
    }


    /**
     * Cancels the timer, clears both flags and timestart, restores the manual button, then hands
     * off to goResult. Clearing the flags first stops displayData from appending samples to the
     * finished report.
     */
    public void handelStop(){
        if(timer!=null){
            timer.cancel();
        }
        ishandel_count=false;
        isauto_count=false;
        timestart=0;
        btn_handle.setBackgroundResource(R.drawable.sele_btn_common);
        btn_handle.setText("手动测量");
        goResult();
    }
    /**
     * Same teardown as handelStop for the automatic run, restoring btn_auto instead; the manual
     * button text is left unchanged.
     */
    public void autoStop(){
        if(timer!=null){
            timer.cancel();
        }
        ishandel_count=false;
        isauto_count=false;
        timestart=0;
        btn_auto.setBackgroundResource(R.drawable.sele_btn_common);
        goResult();

    }
        /**
         * Does nothing when filter is null, so a second stop call after the first has no effect.
         * Calls filter.getResult() before reading avgheart, highheart, lowheart, resultint, res
         * and timecount into the report, then stamps the date to the minute, sets upNet to 0 and
         * takes the user name from the preference cache. Finally it clears filter, finishes this
         * screen and opens XinDianResult, which can read the static report.
         */
        void goResult(){
        if(filter!=null){
            filter.getResult();
            XinDianResult.report.getuuId();
            XinDianResult.report.avg = filter.avgheart;
            XinDianResult.report.high = filter.highheart;
            XinDianResult.report.low = filter.lowheart;
            XinDianResult.report.result = filter.resultint;
            XinDianResult.report.resulttip=filter.res;
            XinDianResult.report.sec=filter.timecount;
            XinDianResult.report.date=new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                    .format(new Date());
            XinDianResult.report.upNet=0;
            XinDianResult.report.username= MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
            LogUtil.e(TAG,"记录次数据："+XinDianResult.report.data.size());
            LogUtil.e(TAG,"记录次数："+filter.timecount);
            filter=null ;
            finish();
            startActivity(new Intent(XinDianEntryActivity.this,
                    XinDianResult.class));
        }
        }


    /**
     * Formats milliseconds as HH:MM:SS. Each field is whole-divided out, prefixed with "0", then
     * cut to its last two characters; for example 125000 gives h 0, m 2, s 5, so "00:02:05". At
     * 360000000 ms (100 hours) or more it returns 00:00:00, so hours never need three digits.
     */
    public String showTimeCount(long time){

        if(time>=360000000){
            return "00:00:00";
        }
        String hh,mm,ss;
        long h,m,s;
        h = time/3600000;
        hh = "0"+h;
        hh = hh.substring(hh.length()-2,hh.length());
        m = (time-h*3600000)/60000;
        mm = "0"+m;
        mm = mm.substring(mm.length()-2,mm.length());
        s = (time-h*3600000-m*60000)/1000;
        ss = "0"+s;
        ss = ss.substring(ss.length()-2,ss.length());
        return hh+":"+mm+":"+ss;
    }

    /**
     * 初始化BLE设置
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void initBle() {

        // 设备是否支持BLE功能
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            // Without BLE support the activity closes before the adapter, the click listeners or
            // the service binding are set up.
            showTip("不支持BLE设备");
            finish();
            return;
        }

        // 初始化蓝牙适配器
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // getAdapter returns null when the device has no Bluetooth adapter; that case is checked
        // just below.
        mBluetoothAdapter = bluetoothManager.getAdapter();

        // 检查设备是否支持蓝牙
        if (mBluetoothAdapter == null) {
            showTip("不支持蓝牙设备");
            finish();
            return;
        }

        // 确保蓝牙是打开的
        if (!mBluetoothAdapter.isEnabled()) {
            // Switches the radio on directly rather than asking the user; the call only starts the
            // change and returns.
            mBluetoothAdapter.enable();
        }

        // A press during a scan only shows a tip. Otherwise the previous results are cleared
        // before a new 10 s scan starts.
        btnScanDevice.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if (mScanning) {
                    showTip("正在搜索中,请稍后...");
                } else {
                    mLeDevices.clear();
                    mLeDeviceListAdapter.notifyDataSetChanged();
                    scanLeDevice(true);
                }
            }
        });


        // Each tap cycles the gain and rewrites the gain and paper-speed label to match.
        ecgView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // 点击屏幕，切换增益
                    switch (argtype) {
                        case 2:
                            ecgView.setArguments(2.0f);
                            argtype = 3;
                        xindianhub.setText("增益：10mm/mv\n走速：25mm/s");
                            break;
                        case 3:
                            ecgView.setArguments(4.0f);
                            argtype = 4;
                        xindianhub.setText("增益：20mm/mv\n走速：25mm/s");
                            break;
                        case 4:
                            ecgView.setArguments(1.0f);
                            argtype = 2;
                        xindianhub.setText("增益：5mm/mv\n走速：25mm/s");
                            break;
                    }

            }
        });

        // 初始化service
        Intent gattServiceIntent = new Intent(this, XindianBluetoothLeService.class);
        // Binding creates the service if needed. The connection callback comes later on the main
        // thread, after onCreate has returned, by which point mDeviceAddress holds any remembered
        // address.
        bindService(gattServiceIntent, mServiceConnection, BIND_AUTO_CREATE);
    }

    /**
     * 扫描BLE设备
     * @param enable 布尔型
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void scanLeDevice(final boolean enable) {
        // mScanning is set first so the scan button and list clicks see the new state. Enabling
        // starts a countdown on the button, schedules a stop after SCAN_PERIOD and starts the
        // scan; disabling ends the countdown early and stops the scan.
        mScanning = enable;
        if (enable) {
            //10秒后停止查找搜索.
            showTip("正在搜索设备,请稍后...");
            timeCount = new TimeCount(10000, 1000);
            timeCount.start();
            mHandler.postDelayed(new Runnable() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
                public void run() {
                    mScanning = false;
                    LogUtil.e("START SCAN", "STOP OVER SCAN-------------");
                    if (mBluetoothAdapter != null && mLeScanCallback != null) {
                        mBluetoothAdapter.stopLeScan(mLeScanCallback);
                        if (mLeDeviceListAdapter != null && mLeDeviceListAdapter.getList() != null) {
                            // The delayed runnable can still run after the activity is destroyed,
                            // so the no-device tip is shown only while it is alive.
                            if (mLeDeviceListAdapter.getList().isEmpty()&& !isDestroyed()) {
                                showTip("没有搜到任何设备，请点击重试...");
                            }
                        }
                    }
                }
            }, SCAN_PERIOD);
            LogUtil.e("START SCAN", "START SCAN++++++++++++");
            mBluetoothAdapter.startLeScan(mLeScanCallback);
        } else {
            if (timeCount != null) {
                // CountDownTimer.cancel() does not call onFinish, so it is called here first to
                // restore the button text and colour at once.
                timeCount.onFinish();
                timeCount.cancel();
            }
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    }

    /**
     * 0 shows scan mode: the scan button and device list appear, the chart and test panel are
     * hidden, and a new adapter is built over the cleared device list. Any other value shows
     * measurement mode.
     */
    private void updateUI(int reg){
        if(reg == 0){
            btnScanDevice.setVisibility(View.VISIBLE);
            lin_test.setVisibility(View.GONE);
            ecgView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            xindianhub.setVisibility(View.GONE);
            mLeDevices.clear();
            mLeDeviceListAdapter = new LeDeviceListAdapter(this,mLeDevices);
            listView.setAdapter(mLeDeviceListAdapter);
        }else{
            xindianhub.setVisibility(View.VISIBLE);
            btnScanDevice.setVisibility(View.GONE);
            lin_test.setVisibility(View.VISIBLE);
            ecgView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }


    private void initUI(){

        width = getWindowManager().getDefaultDisplay().getWidth();
    }

    @SuppressWarnings("all")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry_xindian);
        ButterKnife.bind(this);
        // Created on the main thread so every message runs there. 0 is an automatic-run tick, 1
        // refreshes heart rate and battery, 2 shows a heart-rate tip, and 3 is a manual-run tick.
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 0:
                        timetip.setText(showTimeCount(timestart));
                        // Fraction of the run elapsed; for example 30000 ms with sec 60 gives
                        // 30/60 = 0.5.
                        float  cent = (float)((timestart/1000f)/(float)sec);
                        cicle.setPercent(cent);
                        if(timestart/1000>=sec){
                            autoStop();
                        }
                        break;
                    case 1:
                        if(HR<=0){
                            tx_xinlv.setText("---");
                        }else{
                            tx_xinlv.setText(""+HR);
                        }
                        tx_dianliang.setText("电量："+((int)(pre*100)) +"%");
                        mpbbar.setPercent(pre);
                        break;
                    case 2:
                        if(filter!=null) {
                            showTip("第" + filter.timecount + "次心率为："+HR+"异常类型为："+HRException);
                        }
                        break;
                    case 3:
                        timetip.setText(showTimeCount(timestart));
                        float time=timestart/1000f;
                        // The manual circle restarts after 60 s; at 90 s, 90-60 gives 0.5, and at
                        // 120 s, 60/60 gives 1.0, the tick on which handelStop is called.
                        if(time>=60){
                            time=time-60f;
                        }
                        float  cent1 = (float)(time/60f);
                        cicle.setPercent(cent1);
                        if(timestart/1000>=sec){
                            handelStop();
                        }
                        break;
                }
            }
        };
        // 初始化UI界面
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XinDianEntryActivity.this.finish();
            }
        });
        initUI();

        //初始化蓝牙
        initBle();

        // Maps the three radio buttons to filter modes 0, 1 and 2 of ecgAlgorithm; user checks
        // come after onCreate has created ecgAlgorithm.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (checkedId){
                            case R.id.rb_jingzuo:
                                ecgAlgorithm.nativeFilterSelect(0);
                                break;
                            case R.id.rb_xingzou:
                                ecgAlgorithm.nativeFilterSelect(1);
                                break;
                            case R.id.rb_manpao:
                                ecgAlgorithm.nativeFilterSelect(2);
                                break;
                            default:
                                break;
                        }
            }
        });

        // Stops any running scan before connecting, then asks the bound service to connect to the
        // tapped device; nothing happens if the service is not bound yet.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(mLeDevices == null) return;
                final BluetoothDevice device = mLeDevices.get(position);
                if (device == null){
                    showTip("该设备已关闭或不存在");
                    return;
                }else{
                    if(mScanning){
                        scanLeDevice(false);
                    }
                    mDeviceAddress = device.getAddress();
                    LogUtil.e(TAG,"address="+mDeviceAddress);
                    if(mBluetoothLeService!=null){
                        LogUtil.w("kllk","--------1--" + mBluetoothLeService.connect(mDeviceAddress));
                    }
                }
            }
        });

        // With no stored address the screen opens in scan mode. Otherwise the stored address is
        // used by the automatic connect in onServiceConnected and onResume.
        if(TextUtils.isEmpty(getRememberAddress())){
            updateUI(0);
        }else{
            mDeviceAddress = getRememberAddress();
        }

        LogUtil.e(TAG,"+++++++++++++++");
        ecgAlgorithm = new EcgAlgorithm();
        // Filter mode 0 is selected before any ECG packet can reach nativeEcgWrite.
        ecgAlgorithm.nativeFilterSelect(0);
        LogUtil.e(TAG,"+++++++++++++++");

    }

    /**
     * 监听服务连接状态
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            // The bound service's binder hands out the service object, so its methods are called
            // directly.
            mBluetoothLeService = ((XindianBluetoothLeService.LocalBinder) service).getService();
            if (!mBluetoothLeService.initialize()) {
                LogUtil.e(TAG, "Unable to initialize Bluetooth");
                finish();
            }
            // Connects at once to the remembered or last chosen address.
            mBluetoothLeService.connect(mDeviceAddress);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            if(mBluetoothLeService!=null){
                mBluetoothLeService.close();
            }
            mBluetoothLeService = null;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered only while the screen is resumed, so GATT broadcasts sent
        // while paused are not seen here; the connect call here tries again on each return.
        registerReceiver(mGattUpdateReceiver,makeGattUpdateIntentFilter());
        if(mBluetoothLeService!=null){
            LogUtil.w("kllk","--------1--" + mBluetoothLeService.connect(mDeviceAddress));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mGattUpdateReceiver);
    }

    @Override
    protected void onDestroy() {
        // Stops the run timer and the scan, closes the service's connection, then unbinds. The
        // unbind is guarded by mBluetoothAdapter because initBle binds only after the adapter
        // check has passed.
        super.onDestroy();
        if(timer!=null){
            timer.cancel();
            ishandel_count=false;
            isauto_count=false;
            timestart=0;
        }
        if(mBluetoothAdapter!=null){
            scanLeDevice(false);
        }
        if(mBluetoothLeService!=null){
            mBluetoothLeService.close();
        }
        if(mBluetoothAdapter!=null){
            unbindService(mServiceConnection);
        }
        mGattUpdateReceiver = null;
        mServiceConnection = null;
    }

    /**
     * Opens the preference file on first use; returns the default "" when no address has been
     * stored.
     */
    private String getRememberAddress(){
        if(preference == null){
            preference= getSharedPreferences(FIRST_REGISTER,MODE_PRIVATE);
        }
        return preference.getString(EXTRAS_DEVICE_ADDRESS,"");
    }

    /**
     * commit() writes the address synchronously and reports success through its return value.
     */
    private void rememberAddress(String address){
        if(preference == null) preference= getSharedPreferences(FIRST_REGISTER,MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(EXTRAS_DEVICE_ADDRESS,address);
        editor.commit();
    }






    /**
     * Wraps the activity's device list by reference; item ids are simply positions.
     */
    private static class LeDeviceListAdapter extends BaseAdapter {
        private ArrayList<BluetoothDevice> mLeDevices;
        private LayoutInflater mInflator;

        public LeDeviceListAdapter(Activity c,ArrayList<BluetoothDevice> list) {
            super();
            mLeDevices=list;
            mInflator = c.getLayoutInflater();
        }

        public ArrayList<BluetoothDevice> getList(){
            return mLeDevices;
        }

        @Override
        public int getCount() {
            return mLeDevices.size();
        }

        @Override
        public Object getItem(int i) {
            return mLeDevices.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A new row is inflated only when no recycled view is given; recycled rows keep their
            // holder in the view tag.
            if (view == null) {
                view = mInflator.inflate(R.layout.item_device, null);
                viewHolder = new ViewHolder();
                viewHolder.deviceAddress = (TextView) view.findViewById(R.id.device_address);
                viewHolder.deviceName = (TextView) view.findViewById(R.id.device_name);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            BluetoothDevice bluetoothDevice = mLeDevices.get(i);
            String deviceName = bluetoothDevice.getName();
            // A missing or empty name leaves the name text as it was.
            if (deviceName != null && deviceName.length() > 0) {
                viewHolder.deviceName.setText(deviceName);
            }
            viewHolder.deviceAddress.setText(bluetoothDevice.getAddress());
            return view;
        }

        static class ViewHolder {
            TextView deviceName;
            TextView deviceAddress;
        }
    }

    /**
     * The four action strings that onReceive compares against; registered in onResume.
     */
    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.yihuxi.framework.activity.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.yihuxi.framework.activity.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.yihuxi.framework.activity.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.yihuxi.framework.activity.ACTION_DATA_AVAILABLE");
        return intentFilter;
    }

    /**
     * 通过广播更新ui
     */
    private BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("com.yihuxi.framework.activity.ACTION_GATT_CONNECTED".equals(action)) {
                showTip("设备已连接,请稍后");
                // Switches to measurement mode on connect; a disconnect returns to scan mode with
                // an empty list.
                updateUI(1);
            } else if ("com.yihuxi.framework.activity.ACTION_GATT_DISCONNECTED".equals(action)) {
                showTip("设备断开连接");
                updateUI(0);
            } else if ("com.yihuxi.framework.activity.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                // displayGattServices may set newNotifyCharacteristic. If it is set, notifications
                // on any previous characteristic are turned off first, then the new one is read,
                // enabled and kept as mNotifyCharacteristic.
                displayGattServices(mBluetoothLeService.getSupportedGattServices());// 查找数据特征
                if(newNotifyCharacteristic != null){
                    if(mNotifyCharacteristic != null){
                        mBluetoothLeService.setCharacteristicNotification(
                                mNotifyCharacteristic, false);
                        mNotifyCharacteristic =null;
                    }
                    mBluetoothLeService.readCharacteristic(newNotifyCharacteristic);
                    mNotifyCharacteristic = newNotifyCharacteristic;
                    mBluetoothLeService.setCharacteristicNotification(
                            newNotifyCharacteristic, true);
                }
            } else if ("com.yihuxi.framework.activity.ACTION_DATA_AVAILABLE".equals(action)) {
                byte[] broadcastData = intent.getByteArrayExtra("com.yihuxi.framework.activity.EXTRA_DATA");//设备上报的数据
                StringBuilder stringBuilder;
                // Battery packet: four bytes whose second byte formats as 0A. The third byte is
                // read unsigned through & 0xff, so a raw -1 becomes 255 and pre becomes 1.0.
                if (broadcastData!=null && broadcastData.length==4 && String.format("%02X", broadcastData[1]).equals("0A")) {
                    // 电量数据
                    int data = 0x00;
                    data = (broadcastData[2] & 0xff);
                    pre=(data/255f);
                    mHandler.sendEmptyMessage(1);
                }
                // 18-byte packets carry ECG samples; the two counters below pace the heart-rate
                // reads and battery requests against the packet count.
                if(broadcastData!=null && broadcastData.length==18){

                    datacount++;
                    if(datacount>=25){
                        datacount = 0;
                        HR =  ecgAlgorithm.getHeartHR();
                        HRException = ecgAlgorithm.getException();
                        mHandler.sendEmptyMessage(1);
                    }

                    dianliangcount++;
                    if(dianliangcount>=250){
                        dianliangcount = 0;
                        // 请求电量
                        if(mNotifyCharacteristic!=null){
                            // The fixed hex request is turned into bytes by
                            // Conversion.hexStr2Bytes and written to the active notify
                            // characteristic.
                            String resultstr = "5A09013C";
                            byte[] bytes = Conversion.hexStr2Bytes(resultstr);
                            mNotifyCharacteristic.setValue(bytes);
                            mBluetoothLeService.writeCharacteristic(mNotifyCharacteristic);
                        }
                    }
                    // Each byte is formatted as two hex digits and a space, passed through
                    // Conversion.replace with a space and a comma, and appended; displayData later
                    // splits the result on commas.
                    stringBuilder = new StringBuilder(broadcastData.length);
                    for (byte byteChar : broadcastData)
                        stringBuilder.append(Conversion.replace(" ", ",", String.format("%02X ", byteChar)));
                    displayData(stringBuilder.toString());
                }
            }
        }
    };


    /**
     * Walks the discovered services for the one matching service UUID, and within it the one
     * matching characteristic UUID, storing the match in newNotifyCharacteristic; when nothing
     * matches, the earlier value stays.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void displayGattServices(List<BluetoothGattService> gattServices) {


        if (gattServices == null) return;
        String uuid = null;

        ArrayList<ArrayList<HashMap<String, String>>> gattCharacteristicData
                = new ArrayList<ArrayList<HashMap<String, String>>>();

        // Loops through available GATT Services.
        for (BluetoothGattService gattService : gattServices) {

            uuid = gattService.getUuid().toString();
            if("0000fff0-0000-1000-8000-00805f9b34fb".equals(uuid)){
                List<BluetoothGattCharacteristic> gattCharacteristics =
                        gattService.getCharacteristics();
                ArrayList<HashMap<String, String>> gattCharacteristicGroupData =
                        new ArrayList<HashMap<String, String>>();
                // Loops through available Characteristics.
                for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                    uuid = gattCharacteristic.getUuid().toString();
                    if("0000fff6-0000-1000-8000-00805f9b34fb".equals(uuid)){
                        newNotifyCharacteristic = gattCharacteristic;
                    }
                }
            }
        }
    }

    /**
     * Synchronized on the activity. After the periodic header check, Conversion.dealECGData yields
     * the sample strings. Each is converted by Conversion.toD with 2, parsed, cast to short
     * (keeping the low 16 bits) and passed to nativeEcgWrite. The result goes into breatheData
     * and, during a run, into the report. The whole array is then drawn and the list cleared.
     */
    private synchronized void displayData(String data) {
        if (data != null) {
            String[] str = Conversion.split(data, ",");

            if(dianliangcount%101 == 0){
                judgeFrameType(str);
            }


            strLists = Conversion.dealECGData(str);
            if(strLists!=null){
                for(int i=0;i<strLists.size();i++){
                    breatheData[i] = ecgAlgorithm.nativeEcgWrite((short) Integer.parseInt(Conversion.toD(strLists.get(i), 2)));
                    if(ishandel_count||isauto_count) {
                        XinDianResult.report.data.add("" + breatheData[i]);
                    }
                }
                //这一部分是把数据传输到绘图函数中
                ecgView.reportEcg(breatheData);
                strLists.clear();
            }
            return;
        }
    }

    /**
     * 包类型根据头位进行判断
     */
    private boolean judgeFrameType(String[] str) {
        // Converts the second hex field to a bit string with Conversion.HToB and slices it:
        // character 0 is the status flag, 1 to 2 the step state, 3 to 7 the frame type, so at
        // least eight characters are needed. Only frame type "00010" acts: flag "1" shows a
        // lead-off warning, and flags "1" and "0" both log the step mode. The result is always
        // true.
        String strTwo = str[1];
        strTwo = Conversion.HToB(strTwo);
        LogUtil.e(TAG, "str=" + str[1]);
        LogUtil.e(TAG, "strTwo=" + strTwo);
        String frameType = strTwo.substring(3, 8);
        String simpleFlag = strTwo.substring(0, 1);//状态标志位
        String stepState = strTwo.substring(1, 3);//步履状态位

        switch (frameType) {
            case "00010":
                // 设备佩戴
                if ("1".equals(simpleFlag)) {
                    showTip("设备佩戴异常，导联脱落！");
                    switch (stepState) { // 步履状态
                        case "00":
                            LogUtil.e(TAG,"静息模式");
                            break;
                        case "01":
                            LogUtil.e(TAG,"运动模式");
                            break;
                        case "10":
                            LogUtil.e(TAG,"步行模式");
                            break;
                        case "11":
                            LogUtil.e(TAG,"跑步模式");
                            break;
                    }
                }

                if ("0".equals(simpleFlag)) {
                    switch (stepState) { // 步履状态
                        case "00":
                            LogUtil.e(TAG,"静息模式");
                            break;
                        case "01":
                            LogUtil.e(TAG,"运动模式");
                            break;
                        case "10":
                            LogUtil.e(TAG,"步行模式");
                            break;
                        case "11":
                            LogUtil.e(TAG,"跑步模式");
                            break;
                    }
                }
                break;
            case "01010":
                break;
        }

        return true;
    }

    /**
     * Drives the scan button countdown. onTick shows whole seconds left, so 7400 ms shows 7, and
     * onFinish restores the idle text and background, either at the end or when
     * scanLeDevice(false) calls it directly.
     */
    class TimeCount extends CountDownTimer {//时间计数器内部类
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕

            btnScanDevice.setText("搜索设备");
            btnScanDevice.setBackgroundResource(R.drawable.sele_btn_common);

        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程
            btnScanDevice.setText(millisUntilFinished / 1000 + "秒 设备搜索中");
            btnScanDevice.setBackgroundResource(R.drawable.shape_yellow_btn);
        }
    }

}
