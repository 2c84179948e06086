/*
 * Runs a blood-pressure measurement screen. On create it always takes the BleApplication path: it
 * registers this activity as the status, data and exception listener, starts a connection, and
 * then updates a spinner and a button as ConnectStatus values arrive. A tap asks BleApplication to
 * measure. Intermediate pressures move the dashed ring and the number, and the final systolic,
 * diastolic and heart-rate values close this screen and open XueyaResultActivity. A second path,
 * initYuyue, scans for BLE devices, binds YuyueBluetoothLeService, connects to a matching device
 * and picks battery and blood-pressure characteristics out of the discovered GATT services.
 */
package pelravex.com.huanzhe.modulepinggu.xueya;

import android.annotation.TargetApi;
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
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.xyjtech.laoganbu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;
import pelravex.com.huanzhe.modulepinggu.xueya.Ble.BleApplication;
import pelravex.com.huanzhe.modulepinggu.xueya.Ble.BluetoothConnector;
import pelravex.com.huanzhe.modulepinggu.xueya.Ble.ConnectStatus;
import pelravex.com.huanzhe.modulepinggu.xueya.Ble.MeasureException;
import pelravex.com.huanzhe.widget.dashedcircularprogress.DashedCircularProgress;

public class EntryXueya extends MyBaseActivity implements BluetoothConnector.ConnectStatusListener,
        BluetoothConnector.MeasureDataListener,
        BluetoothConnector.ExceptionListener {


    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.simple)
    DashedCircularProgress circularProgress;
    @BindView(R.id.tx_num)
    TextView txnum;
    @BindView(R.id.btn_measure)
    Button btn;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.img_shebei)
    ImageView imgshebei;


    /**
     * Set true only by STATUS_MEASURE_PREPARED and set false only by a TYPE_CONNECT_DISRUPTED
     * exception; measure() reads it just to choose the button label.
     */
    boolean canMesure = false;

    /**
     * The left title button finishes the screen and the right one opens Bloodpressure. initOld is
     * called directly here, so the stored device choice does not pick the connection path at
     * startup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry_xueya);
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                startActivity(new Intent(EntryXueya.this, Bloodpressure.class));
            }
        });
        initOld();

    }

    /**
     * Reads the stored choice as a string under key and parses it; with nothing stored the default
     * "-1" gives -1, and a stored value that is not a number makes parseInt throw
     * NumberFormatException.
     */
    void choseShebei() {
        int chosed = Integer.parseInt(MyPreferenceManager.getInstance().getStringCache(key, "-1"));

        new Dialog_Shebei().getDialog(this, chosed, new Dialog_Shebei.DialogListener() {
            @Override
            public void onClick(int chosed) {
                // The dialog has stored the choice; only the image changes here, and the connection
                // path stays the one that onCreate started.
                if (chosed == 0) {
                    imgshebei.setImageResource(R.mipmap.img1);
                }
                if (chosed == 1) {
                    imgshebei.setImageResource(R.mipmap.img2);
                }
            }
        });


    }

    /**
     * Tapping the device image opens the same choice dialog as choseShebei.
     */
    @OnClick(R.id.img_shebei)
    void choseS() {
        choseShebei();

    }

    /**
     * Preference key shared by choseShebei and initSheBei; initSheBei treats the values "0" and
     * "1" as the two device paths.
     */
    public static String key = "xueyashebei";

    /**
     * Sets the first device image and connects through BleApplication, registering this activity
     * for all three listener kinds before beginConnect is called. Any exception in these three
     * steps shows a tip and closes the screen, which leaves mhealthApp possibly null for
     * onDestroy.
     */
    void initOld() {
        imgshebei.setImageResource(R.mipmap.img1);
        try {
            mhealthApp = BleApplication.getInstance(this);
            mhealthApp.registerListeners(this, this, this);
            mhealthApp.beginConnect();
        } catch (Exception e) {
            e.printStackTrace();
            showTip("初始化失败！请打开网络连接");
            finish();
        }
    }

    /**
     * Chooses the path from the stored key: "0" runs initOld, "1" runs initYuyue, and any other
     * value does nothing. getStringCache(key) is called without a default and then equals is
     * called on its result, so the result must not be null.
     */
    void initSheBei() {
        if (MyPreferenceManager.getInstance().getStringCache(key).equals("0"))
            initOld();
        if (MyPreferenceManager.getInstance().getStringCache(key).equals("1"))
            initYuyue();
    }

    /**
     * Each tap asks BleApplication to measure, whatever state it is in. The label changes to the
     * measuring text only once STATUS_MEASURE_PREPARED has set canMesure.
     */
    @OnClick(R.id.btn_measure)
    void measure() {


        mhealthApp.beginMeasure();
        if (canMesure) btn.setText("正在测量");
    }


    @Override
    public void onExceptionOcurred(final MeasureException exception) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (exception.getType()) {
                    case TYPE_CONNECT_DISRUPTED:
                        canMesure = false;
                        break;
                    default:
                        break;
                }
                Toast.makeText(EntryXueya.this, exception.getMessage(), Toast.LENGTH_LONG).show();

            }
        });
    }

    private BleApplication mhealthApp;

    @Override
    public void onProcessDataChanged(final int bloodpress, int heartrate) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                circularProgress.setValue(bloodpress * 1.0f);
                LogUtil.e(TAG, "press=" + bloodpress);
                txnum.setText("" + bloodpress);
            }
        });
    }

    @Override
    public void onResultDataChanged(final int high_bp, final int low_bp, final int heartrate) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
                XueyaResultActivity.Launch(EntryXueya.this, high_bp, low_bp, heartrate, 1);
            }
        });
    }

    @Override
    public void onConnectStatusChanged(final ConnectStatus status, String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (status) {
                    case STATUS_MEASURE_PREPARED:
                        canMesure = true;
                        progressBar.setVisibility(View.GONE);
                        btn.setText("点击开始测量");
                        break;
                    case STATUS_PAIRING:
                        progressBar.setVisibility(View.VISIBLE);
                        btn.setText(status.toString());
                        break;
                    case STATUS_CONNECTED:
                        progressBar.setVisibility(View.VISIBLE);
                        btn.setText(status.toString());
                        break;
                    case STATUS_PAIRED:
                        progressBar.setVisibility(View.VISIBLE);
                        btn.setText(status.toString());
                        break;
                    default:
                        progressBar.setVisibility(View.VISIBLE);
                        btn.setText(status.toString());
                        break;
                }
            }
        });
    }


    /**
     * Shows the second device image and starts the BLE scan and service path.
     */
    void initYuyue() {
        imgshebei.setImageResource(R.mipmap.img2);
        initBle();
    }

    /**
     * Checks for BLE support and an adapter, then binds YuyueBluetoothLeService and starts a scan
     * at the same time. Which of the two finishes second decides the connect: the scan callback
     * connects only if the service is already bound, and onServiceConnected connects with
     * mDeviceAddress, which is still null if no device has been matched yet.
     */
    @TargetApi(18)
    private void initBle() {
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {//检测设备是否支持BluetoothLE
            showTip("不支持BLE设备");
            finish();
        }
        // 初始化蓝牙适配器
        final BluetoothManager bluetoothManager =
                (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        // 检查设备是否支持蓝牙
        if (mBluetoothAdapter == null) {
            showTip("不支持蓝牙设备");
            finish();
        }
        // BluetoothAdapter.enable() starts turning the radio on and returns before it is on.
        if (!mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.enable();
        }
        bindService(new Intent(this, YuyueBluetoothLeService.class), mServiceConnection, BIND_AUTO_CREATE);
        scanLeDevice(true);
    }


    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothGattCharacteristic batteryCharacteristic;//电量
    private BluetoothGattCharacteristic BloodPressureCharacteristic;//血压测量结果
    private BluetoothGattCharacteristic INTERMEDIATECUFFCharacteristic;//血压测试
    private static final long SCAN_PERIOD = 10000;//扫描蓝牙的等待时间
    /**
     * Address of the matched device; set by the scan callback and read by onServiceConnected.
     */
    private String mDeviceAddress;
    private boolean mScanning;//手机是否在搜索蓝牙设备
    /**
     * Set when the service binds and cleared when it disconnects; the scan callback checks it for
     * null before calling connect.
     */
    private YuyueBluetoothLeService mBluetoothLeService;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 初始化失败时 mhealthApp 可能为空
        if (mhealthApp != null) {
            mhealthApp.destroy();
        }
    }

    @TargetApi(18)
    private void scanLeDevice(boolean enable) {
        mScanning = enable;
        if (enable) {
            showTip("正在搜索设备,请稍后...");
            mHandler.postDelayed(new Runnable() {
                @TargetApi(18)
                @Override
                public void run() {
                    mScanning = false;
                    LogUtil.e("START SCAN", "STOP OVER SCAN-------------");
                    if (mBluetoothAdapter != null && mLeScanCallback != null) {
                        mBluetoothAdapter.stopLeScan(mLeScanCallback);
                        // The timeout can fire after the activity is gone, so the tip is shown
                        // only while it is alive.
                        if (!isDestroyed())
                            showTip("没有搜到任何设备，请点击重试...");
                    }

                }
            }, SCAN_PERIOD);
            LogUtil.e("START SCAN", "START SCAN++++++++++++");
            mBluetoothAdapter.startLeScan(mLeScanCallback);//true调用开始扫描，false调用停止扫描
        } else {
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    }

    /**
     * Created with the activity on the main thread, so the posted scan timeout also runs there;
     * postDelayed is its only use in this class.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    //扫描回调
    private BluetoothAdapter.LeScanCallback mLeScanCallback =
            new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(final BluetoothDevice device, final int rssi,
                                     byte[] scanRecord) {
                    // Each scan result is moved to the UI thread before it touches mDeviceAddress
                    // or the service, so it runs in sequence with the ServiceConnection callbacks,
                    // which also arrive on the main thread.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (null != device) {
                                LogUtil.e("BLUE FIND", device.getName() + "", true);
                                // 找到名称含 "Yuwell" 的设备后停止扫描并连接
                                if (device.getName() != null && device.getName().contains("Yuwell")) {
                                    // The scan is stopped as soon as a device matches, so later
                                    // advertisements from the same device do not start more
                                    // connects.
                                    scanLeDevice(false);
                                    mDeviceAddress = device.getAddress();
                                    if (mBluetoothLeService != null){
                                        boolean connect = mBluetoothLeService.connect(mDeviceAddress);
                                        LogUtil.w("kllk", "--------1--"+connect);
                                    }
                                }
                            }
                        }
                    });
                }
            };

    /**
     * Runs on the main thread after bindService succeeds. It takes the service from the
     * LocalBinder, closes the screen if initialize() fails, and calls connect with whatever
     * mDeviceAddress holds at that moment.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            mBluetoothLeService = ((YuyueBluetoothLeService.LocalBinder) service).getService();
            // 检查是否可以初始化
            if (!mBluetoothLeService.initialize()) {
                LogUtil.e(TAG, "Unable to initialize Bluetooth", true);
                finish();
            }
            mBluetoothLeService.connect(mDeviceAddress);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            if (mBluetoothLeService != null) {
                mBluetoothLeService.close();
            }
            mBluetoothLeService = null;
        }
    };

    // 处理蓝牙服务发出的GATT状态广播
    private BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("com.yihuxi.framework.yuyue.ACTION_GATT_CONNECTED".equals(action)) {
                showTip("设备已连接,请稍后");

            } else if ("com.yihuxi.framework.yuyue.ACTION_GATT_DISCONNECTED".equals(action)) {
                showTip("设备断开连接");
            } else if ("com.yihuxi.framework.yuyue.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                // displayGattServices fills the characteristic fields before the checks below read
                // them. A characteristic the device lacks stays null and is skipped.
                displayGattServices(mBluetoothLeService.getSupportedGattServices());
                if (batteryCharacteristic != null)
                    mBluetoothLeService.readCharacteristic(batteryCharacteristic);
                if (INTERMEDIATECUFFCharacteristic != null)
                    mBluetoothLeService.setCharacteristicNotification(INTERMEDIATECUFFCharacteristic, true);
            } else if ("com.yihuxi.framework.yuyue.ACTION_DATA_AVAILABLE".equals(action)) {
                byte[] value = intent.getByteArrayExtra("com.yihuxi.framework.activity.EXTRA_DATA");
            }
        }
    };

    //过滤
    private static IntentFilter makeGattUpdateIntentFilter() {
        // Lists the four action strings that mGattUpdateReceiver compares against; both sides must
        // use exactly the same strings.
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.yihuxi.framework.yuyue.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.yihuxi.framework.yuyue.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.yihuxi.framework.yuyue.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.yihuxi.framework.yuyue.ACTION_DATA_AVAILABLE");
        return intentFilter;
    }

    /**
     * Walks every service and keeps the last matching characteristic for each of three UUIDs:
     * battery level under the battery service, and the measurement and intermediate cuff
     * characteristics under the blood pressure service. A null list returns at once, and other
     * services are only logged. The fields are overwritten but never cleared, so a later discovery
     * without a characteristic keeps the earlier object.
     */
    @TargetApi(18)
    private void displayGattServices(List<BluetoothGattService> gattServices) {
        if (gattServices == null) return;
        ArrayList<HashMap<String, String>> gattServiceData = new ArrayList<HashMap<String, String>>();
        String uuid = null;
        // Loops through available GATT Services.
        for (BluetoothGattService gattService : gattServices) {
            uuid = gattService.getUuid().toString();
            Log.e("displayGattServices", "uuid=" + uuid);
            if (uuid.equals("0000180f-0000-1000-8000-00805f9b34fb"))//read battery UUID_BATTERY_SERVICE
            {
                List<BluetoothGattCharacteristic> gattCharacteristics =
                        gattService.getCharacteristics();
                //Loops through available Characteristics.
                for (final BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                    String charaUuid = gattCharacteristic.getUuid().toString();
                    if (charaUuid.equals("00002a19-0000-1000-8000-00805f9b34fb"))//UUID_BATTERY_LEVEL
                    {
                        batteryCharacteristic = gattCharacteristic;
                    }
                }
            }

            //{"uuid":"00001810-0000-1000-8000-00805f9b34fb","name":"Blood Pressure"}
            if (uuid.equals("00001810-0000-1000-8000-00805f9b34fb")) {
                List<BluetoothGattCharacteristic> gattCharacteristics =
                        gattService.getCharacteristics();

                // Loops through available Characteristics.
                for (final BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                    String charaUuid = gattCharacteristic.getUuid().toString();
                    //Blood Pressure Get UUID 2A35   {"uuid":"00002a35-0000-1000-8000-00805f9b34fb","name":"Blood Pressure Measurement"},
                    if (charaUuid.equals("00002a35-0000-1000-8000-00805f9b34fb")) {
                        BloodPressureCharacteristic = gattCharacteristic;
                    }
                    //基于Intermediate-Cuff UUID    {"uuid":"00002a36-0000-1000-8000-00805f9b34fb","name":"Intermediate Cuff Pressure"}
                    if (charaUuid.equals("00002a36-0000-1000-8000-00805f9b34fb")) {
                        INTERMEDIATECUFFCharacteristic = gattCharacteristic;
                    }
                }
            }
        }
    }

}
