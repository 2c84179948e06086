/*
 * Finds a cholesterol-panel meter over Bluetooth LE, connects to it, and turns its notification
 * stream into reading events. A single shared instance owns the adapter and the GATT handle;
 * callers initialise it, then start a scan. The scan callback stops scanning and connects to the
 * first device whose advertised name matches. The GATT callback then discovers services and
 * enables notifications on the FFE4 or FFF4 characteristic, and stores which one was found in
 * bletype. Incoming bytes are buffered until a terminator arrives, then decoded to text, parsed,
 * and posted on EventBus as a CardioEvent. Progress codes go out on the same bus.
 */
package pelravex.com.huanzhe.modulepinggu.CardioChek;

import android.annotation.TargetApi;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.bean.BluetoothDeviceBean;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.utils.ConvertUtils;

/**
 * Singleton controller. The GATT handle and characteristics are static, so every caller and both
 * callbacks below work on one connection at a time.
 */
@TargetApi(18)
public class CardioBluetoothController {
    private static CardioBluetoothController instance;
    private static final String TAG = "CardioBluetoothController";
    private Application application = null;
    private String deviceAddress;
    private String deviceName;
    private BluetoothAdapter bleAdapter;
    /**
     * Set by connect(); cleared by stopConnectBLe() and by the disconnect branch of
     * onConnectionStateChange, so null means no live connection.
     */
    static BluetoothGatt bleGatt;
    static BluetoothGattCharacteristic bleGattCharacteristic;
    /**
     * Notification characteristic, chosen in onServicesDiscovered; it decides which packet format
     * bletype selects.
     */
    static BluetoothGattCharacteristic noti_bleGattCharacteristic;
    // 用于封装BLe解析到的bytes
    ByteArrayOutputStream baos;
    /**
     * Selects the parser in onCharacteristicChanged; it is reset to 0 on every disconnect.
     */
    int bletype=0;//0:FFE0服务   1:FFF0服务
    private CardioBluetoothController() {
    }

    private CardioBluetoothController(Application application) {
        this.application = application;
    }

    /**
     * Creates the instance with a null application if it is called first. A later
     * getInstance(Application) then returns that same instance and ignores its argument, so the
     * first caller must pass the Application.
     */
    public static CardioBluetoothController getInstance() {
        if (instance == null) {
            instance = new CardioBluetoothController();
        }
        return instance;
    }

    /**
     * Only the first call's Application is kept, because later calls return the existing instance
     * unchanged.
     */
    public static CardioBluetoothController getInstance(Application application) {
        if (instance == null) {
            instance = new CardioBluetoothController(application);
        }
        return instance;
    }

    /**
     * Returns false when the device lacks the LE feature or has no adapter. It caches bleAdapter,
     * which the scan, enable and connect methods dereference, so it (or isSupportBLE) must succeed
     * before they are used.
     */
    public boolean initBLE() {
        if (!this.application.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_BLUETOOTH_LE)) {
            return false;
        }
        BluetoothManager bleManager = (BluetoothManager) this.application
                .getSystemService(Context.BLUETOOTH_SERVICE);
        this.bleAdapter = bleManager.getAdapter();

        if (this.bleAdapter == null) {
            return false;
        }
        return true;
    }

    /**
     * Performs the same checks as initBLE and also caches the adapter, so a successful call here
     * is enough preparation for scanning.
     */
    public boolean isSupportBLE() {
        if (!this.application.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_BLUETOOTH_LE)) {
            return false;
        }
        BluetoothManager bleManager = (BluetoothManager) this.application
                .getSystemService(Context.BLUETOOTH_SERVICE);
        this.bleAdapter = bleManager.getAdapter();

        if (this.bleAdapter == null) {
            return false;
        }
        return true;
    }

    /**
     * Scan results arrive asynchronously in bLeScanCallback; event code 0 is posted as soon as the
     * scan is requested, not when a device is seen.
     */
    public void startScanBLE() {
        this.bleAdapter.startLeScan(this.bLeScanCallback);
        EventBus.getDefault().post(new CardioEvent(0));
    }

    public void stopScanBLE() {
        this.bleAdapter.stopLeScan(this.bLeScanCallback);
    }

    /**
     * Disconnects and releases the handle; setting it to null makes write() return false and lets
     * connect() skip its teardown.
     */
    public void stopConnectBLe() {
        if (bleGatt != null) {
            bleGatt.disconnect();
            bleGatt.close();
            bleGatt = null;
        }
    }

    /**
     * Turns off the phone's Bluetooth radio itself, not just this connection.
     */
    public void stopBle() {
        this.bleAdapter.disable();
    }

    /**
     * Requests that the radio be turned on; the platform call returns before the adapter is
     * actually on.
     */
    public void openBle() {
        this.bleAdapter.enable();
    }

    public boolean isBleOpen() {
        return this.bleAdapter.isEnabled();
    }
    // 尝试连接
    public void connect(BluetoothDeviceBean deviceBean) {
        // Resolves the device by address, tears down any earlier handle, and opens a direct GATT
        // connection (autoConnect false). The outcome is delivered to onConnectionStateChange, not
        // returned here.
        BluetoothDevice bleDevice;
        this.bleAdapter.enable();
        deviceAddress = deviceBean.getAddress();
        deviceName=deviceBean.getName();
        bleDevice = this.bleAdapter.getRemoteDevice(deviceBean.getAddress());
        // An existing handle is released first and followed by a 300 ms pause, so two handles
        // never coexist in the static field.
        if (bleGatt != null) {
            bleGatt.close();
            bleGatt.disconnect();
            bleGatt = null;
            // 如果设备准备好下一个连接尝试，加300毫秒
            try {
                new Thread();
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        //  连接
        // autoConnect  是否进行自动连接，true手机会搜索周围有没有这个设备，有的话就立刻连接；false为直接连接，不会搜索
        bleGatt = bleDevice.connectGatt(this.application, false,
                this.bleGattCallback);
    }

    /**
     * Needs both a write characteristic and a connection; otherwise returns false. A true result
     * means the write was queued; completion is reported to onCharacteristicWrite. Any exception
     * during the write yields false.
     */
    public boolean write(byte[] values) {

        if (bleGattCharacteristic == null) {
            return false;
        }
        if (bleGatt == null) {
            return false;
        }
        bleGattCharacteristic.setValue(values);
        try {
            return bleGatt.writeCharacteristic(bleGattCharacteristic);
        }catch (Exception e){
            Log.e("DeadObjectException", Log.getStackTraceString(e.getCause().getCause()));
        }
        return false;
    }

    /**
     * Same preconditions as the byte version, but without a try block, so exceptions from the
     * write reach the caller.
     */
    public boolean write(String str) {
        if (bleGattCharacteristic == null) {
            return false;
        }
        if (bleGatt == null) {
            return false;
        }
        bleGattCharacteristic.setValue(str);
        return bleGatt.writeCharacteristic(bleGattCharacteristic);
    }

    // -----------------------------------------------定义BLE 搜索回调------------------------------------//
    BluetoothAdapter.LeScanCallback bLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Devices with a null or empty name are ignored. Only names containing the meter's
            // marker text trigger a connection.
            String dev = device.getName();
            Log.e(TAG,"find dev="+dev);
            if (!TextUtils.isEmpty(dev)) {
                if (dev.contains("CardioChek")) {
                    EventBus.getDefault().post(new CardioEvent(1));

                    // Scanning is stopped before connecting so that further advertisements from
                    // the same device do not start repeated connects.
                    stopScanBLE();
                    BluetoothDeviceBean deviceBean = new BluetoothDeviceBean();
                    deviceBean.setAddress(device.getAddress());
                    deviceBean.setName(device.getName());
                    connect(deviceBean);
                }
            }
        }
    };

    // -----------------------------------------------定义BLE 读写回调------------------------------------//
    public BluetoothGattCallback bleGattCallback = new BluetoothGattCallback() {
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            // Notifications arrive in fragments. Each one is appended to baos; a header fragment
            // starts a new buffer, and a fragment ending in the terminator triggers parsing of the
            // whole buffer.
            byte[] temp = characteristic.getValue();
            Log.e(TAG," receive Msg:"+ ConvertUtils.getInstance().byteToHexString(temp));

            if(bletype==0) {
                // A fragment beginning with this prefix starts a new reading, and any partial
                // reading still in the buffer is discarded.
                if (ConvertUtils.getInstance().byteToHexString(temp).startsWith("20d0f2")) {
                    if (baos != null) {
                        try {
                            baos.flush();
                            baos.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    baos = new ByteArrayOutputStream();
                }
                try {
                    // Requires that a header fragment has already created the buffer.
                    baos.write(temp);

                } catch (IOException e) {
                    e.printStackTrace();
                }
                String str = null;

                //Enter End  OD 0A OD 0A OD 0A    结束  0d0a0d0a0d0a
                if (ConvertUtils.getInstance().byteToHexString(temp).endsWith("0d0a0d0a0d0a")) {
                    try {
                        // Decoded as GBK; spaces are stripped and newlines become '*', so
                        // splitting on '*' yields one element per printed line.
                        str = new String(baos.toByteArray(), "gbk");
                        str = str.replaceAll(" ", "");
                        str = str.replaceAll("\n", "*");

                        Log.e(TAG," string="+str);
                        CardioEvent.UnitType unitType=null;
                        // Each later match overrides the earlier one, and the unit text is
                        // removed. For example, "CHOL:5.2mmol/L" sets type_mmol and leaves
                        // "CHOL:5.2".
                        if(str.contains("g/L")) {
                            unitType = CardioEvent.UnitType.type_g;
                            str = str.replaceAll("g/L", "");
                        }
                        if(str.contains("mg/dL")){
                            unitType= CardioEvent.UnitType.type_mg;

                            str = str.replaceAll("mg/dL", "");
                        }
                        if(str.contains("mmol/L")){
                            unitType= CardioEvent.UnitType.type_mmol;

                            str = str.replaceAll("mmol/L", "");
                        }
                        String [] strings =str.split("\\*");
                        String CHOL=strings[5].replaceAll("CHOL:","");
                        String HDLCHOL=strings[6].replaceAll("HDLCHOL:","");
                        String TRIG=strings[7].replaceAll("TRIG:","");
                        String CALCLDL=strings[8].replaceAll("CALCLDL:","");
                        String TCHDL=strings[9].replaceAll("TC/HDL:","");
                        Log.e(TAG," CHOL="+CHOL);
                        Log.e(TAG," HDLCHOL="+HDLCHOL);
                        Log.e(TAG," TRIG="+TRIG);
                        Log.e(TAG," CALCLDL="+CALCLDL);
                        Log.e(TAG," TCHDL="+TCHDL);
                        // The posted event carries four values and the unit type; TC/HDL is only
                        // logged.
                        CardioEvent event=new CardioEvent(CHOL,HDLCHOL,TRIG,CALCLDL,unitType);
                        EventBus.getDefault().post(event);
                        baos.flush();
                        baos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }else {
                // Same buffering scheme as above, but with this format's own header prefix and
                // terminator suffix.
                if (ConvertUtils.getInstance().byteToHexString(temp).startsWith("0a4e")) {
                    if (baos != null) {
                        try {
                            baos.flush();
                            baos.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    baos = new ByteArrayOutputStream();
                }
                try {
                    baos.write(temp);

                } catch (IOException e) {
                    e.printStackTrace();
                }
                String str = null;
                // 结束  4e0a
                if (ConvertUtils.getInstance().byteToHexString(temp).endsWith("4e0a")) {
                    try {
                        // Newlines are kept here, because this format is split on double quotes
                        // instead.
                        str = new String(baos.toByteArray(), "gbk");
                        str = str.replaceAll(" ", "");
                        Log.e(TAG," string="+str);
                        CardioEvent.UnitType unitType=null;
                        if(str.contains("g/L")) {
                            unitType = CardioEvent.UnitType.type_g;
                            str = str.replaceAll("g/L", "");
                        }
                        if(str.contains("mg/dL")){
                            unitType= CardioEvent.UnitType.type_mg;

                            str = str.replaceAll("mg/dL", "");
                        }
                        if(str.contains("mmol/L")){
                            unitType= CardioEvent.UnitType.type_mmol;

                            str = str.replaceAll("mmol/L", "");
                        }
                        // When splitting on '"', text inside quotes lands at odd indices. Indices
                        // 11, 13, 15, 17 and 19 are therefore the sixth to tenth quoted fields;
                        // for example, a quoted "CHOL:200" at index 11 gives CHOL = "200".
                        String [] strings =str.split("\\\"");
                        String CHOL=strings[11].replaceAll("CHOL:","");
                        String HDLCHOL=strings[13].replaceAll("HDLCHOL:","");
                        String TRIG=strings[15].replaceAll("TRIG:","");
                        String CALCLDL=strings[17].replaceAll("CALCLDL:","");
                        String TCHDL=strings[19].replaceAll("TC/HDL:","");
                        Log.e(TAG," CHOL="+CHOL);
                        Log.e(TAG," HDLCHOL="+HDLCHOL);
                        Log.e(TAG," TRIG="+TRIG);
                        Log.e(TAG," CALCLDL="+CALCLDL);
                        Log.e(TAG," TCHDL="+TCHDL);
                        CardioEvent event=new CardioEvent(CHOL,HDLCHOL,TRIG,CALCLDL,unitType);
                        EventBus.getDefault().post(event);
                        baos.flush();
                        baos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // These callbacks only log; results of reads, writes and descriptor operations are not
        // acted on.
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic, int status) {
            Log.e(TAG,"onCharacteristicRead");
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic, int status) {
            Log.e(TAG,"onCharacteristicWrite");
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newStatus) {
            Log.i(TAG, "newStatus=:" + newStatus);
            // On disconnect, the handle, both characteristics and bletype are cleared, and code -1
            // is posted so listeners know the link is gone.
            if (newStatus == BluetoothProfile.STATE_DISCONNECTED) {

                bleGatt.close();
                bleGatt.disconnect();
                bleGatt = null;
                noti_bleGattCharacteristic = null;
                bleGattCharacteristic = null;

                bletype=0;
                EventBus.getDefault().post(new CardioEvent(-1));
                Log.i(TAG, "BLE state changes! Disconnect or can't connect");
            } else if (newStatus == BluetoothProfile.STATE_CONNECTED) {

                // Discovery continues in onServicesDiscovered, which enables notifications; event
                // code 2 follows only if a matching characteristic is found.
                gatt.discoverServices();
                Log.i(TAG, "BLE state changes! Connect successful!");
            } else {
                // Intermediate states close this callback's gatt object and post -1 as a failure.
                gatt.disconnect();
                gatt.close();
                EventBus.getDefault().post(new CardioEvent(-1));
            }
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt,
                                     BluetoothGattDescriptor descriptor, int status) {
            Log.e(TAG,"onDescriptorRead");
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt,
                                      BluetoothGattDescriptor descriptor, int status) {
            Log.e(TAG,"onDescriptorWrite");
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            Log.e(TAG,"onReadRemoteRssi");
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            Log.e(TAG,"onReliableWriteCompleted");
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Walks every service. Service UUIDs are compared ignoring case; characteristic UUIDs
            // are compared exactly against the lowercase form that UUID.toString produces.
            for (int x = 0; x < gatt.getServices().size(); x++) {
                Log.e(TAG,"BluetoothGattService("+x+")uuid="+gatt.getServices().get(x).getUuid());

                if (gatt.getServices().get(x).getUuid().toString().equalsIgnoreCase("0000ffe0-0000-1000-8000-00805f9b34fb")) {

                    for (int y = 0; y < gatt.getServices().get(x).getCharacteristics().size(); y++) {

                        if (gatt.getServices().get(x).getCharacteristics().get(y).getUuid().toString().equals("0000ffe4-0000-1000-8000-00805f9b34fb")) {
                            noti_bleGattCharacteristic = gatt.getServices().get(x).getCharacteristics().get(y);
                            // Enables notifications locally on the shared handle, posts code 2,
                            // and selects the first packet format.
                            bleGatt.setCharacteristicNotification(noti_bleGattCharacteristic, true);
                            EventBus.getDefault().post(new CardioEvent(2));
                            bletype=0;
                        }
                    }
                }
                // If both services are present, the one listed later wins, since it overwrites
                // noti_bleGattCharacteristic and bletype.
                if (gatt.getServices().get(x).getUuid().toString().equalsIgnoreCase("0000fff0-0000-1000-8000-00805f9b34fb")) {

                    for (int y = 0; y < gatt.getServices().get(x).getCharacteristics().size(); y++) {

                        if (gatt.getServices().get(x).getCharacteristics().get(y).getUuid().toString().equals("0000fff4-0000-1000-8000-00805f9b34fb")) {
                            noti_bleGattCharacteristic = gatt.getServices().get(x).getCharacteristics().get(y);
                            bleGatt.setCharacteristicNotification(noti_bleGattCharacteristic, true);
                            EventBus.getDefault().post(new CardioEvent(2));
                            bletype=1;
                        }
                    }
                }

            }
        }
    };
}
