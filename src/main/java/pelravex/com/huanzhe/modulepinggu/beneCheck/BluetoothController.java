/*
 * Manages a single BLE link to a peripheral. Scanning auto-connects to the first advertised device
 * whose name contains a fixed substring; then it discovers services, enables notifications on one
 * characteristic, keeps another for writes, and decodes notified frames into BeneEvent posts on
 * the default EventBus. The path is scan callback → connect → onConnectionStateChange →
 * discoverServices → onServicesDiscovered → onCharacteristicChanged, and the UI learns of every
 * stage only through those events. getInstance(Application) and then initBLE or isSupportBLE must
 * run before any adapter call, since they supply application and bleAdapter. The GATT handle and
 * both characteristics are static and are cleared on disconnect.
 */
package pelravex.com.huanzhe.modulepinggu.beneCheck;

import android.annotation.TargetApi;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import de.greenrobot.event.EventBus;

import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.bean.BluetoothDeviceBean;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.utils.ConvertUtils;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BluetoothController {
    private static final String TAG = BluetoothController.class.getSimpleName();
    /**
     * Created lazily by whichever getInstance overload runs first; later calls return it and
     * ignore their argument.
     */
    private static BluetoothController instance;
    /**
     * Assigned only by initBLE or isSupportBLE; the scan, enable, disable and connect methods
     * dereference it directly.
     */
    private BluetoothAdapter bleAdapter;

    /**
     * Set by connect and nulled by stopConnectBLe or the disconnect callback; write returns false
     * while it is null.
     */
    static BluetoothGatt bleGatt;
    /**
     * Characteristic 00001001 found in onServicesDiscovered; it stays null until discovery
     * finishes and again after a disconnect, so write fails before then.
     */
    static BluetoothGattCharacteristic bleGattCharacteristic;
    /**
     * Characteristic 00001002 whose notifications feed onCharacteristicChanged; the disconnect
     * callback turns notifications off before clearing it.
     */
    static BluetoothGattCharacteristic noti_bleGattCharacteristic;

    private String deviceAddress;
    private String deviceName;

    private Application application = null;

    private BluetoothController() {
    }

    private BluetoothController(Application application) {
        this.application = application;
    }

    /**
     * If this overload creates the instance, application stays null, and initBLE, isSupportBLE and
     * connect all read it.
     */
    public static BluetoothController getInstance() {
        if (instance == null) {
            instance = new BluetoothController();
        }
        return instance;
    }

    public static BluetoothController getInstance(Application app) {
        if (instance == null) {
            instance = new BluetoothController(app);
        }
        return instance;
    }


    /**
     * 初始化蓝牙BLE
     */
    public boolean initBLE() {
        // When LE is unsupported, the method returns false without touching bleAdapter.
        boolean isSupportBLE = application.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        if (!isSupportBLE) {
            return false;
        }

        BluetoothManager bleManager = (BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE);
        // Besides answering, this assigns bleAdapter, which the other methods need.
        bleAdapter = bleManager.getAdapter();
        if (bleAdapter != null) {
            return true;
        }
        return false;
    }

    public boolean isSupportBLE() {
        // Same steps as initBLE, including the assignment of bleAdapter.
        boolean isSupportBLE = application.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        if (!isSupportBLE) {
            return false;
        }

        BluetoothManager bleManager = (BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE);
        bleAdapter = bleManager.getAdapter();
        if (bleAdapter != null) {
            return true;
        }
        return false;
    }

    public void startScanBLE() {
        bleAdapter.startLeScan(bLeScanCallback);
        // BeneEvent(0) is posted without checking the boolean returned by startLeScan.
        EventBus.getDefault().post(new BeneEvent(0));
    }

    public void stopScanBLE() {
        bleAdapter.stopLeScan(bLeScanCallback);
    }

    /**
     * 停止连接
     */
    public void stopConnectBLe() {
        // The null guard makes repeated calls harmless; nulling the handle makes write return
        // false afterwards.
        if (bleGatt != null) {
            bleGatt.disconnect();
            bleGatt.close();
            bleGatt = null;
        }
    }

    /**
     * 关闭蓝牙
     */
    public void stopBle() {
        // disable and enable only request a state change, which finishes later.
        bleAdapter.disable();
    }

    /**
     * 开启蓝牙
     */
    public void openBle() {
        bleAdapter.enable();
    }

    /**
     * 是否开启蓝牙
     */
    public boolean isBleOpen() {
        return bleAdapter.isEnabled();
    }

    /**
     * connect to BLE service
     */
    public void connect(BluetoothDeviceBean device) {
        // Enabling is only requested here and may not be complete when connectGatt runs below.
        bleAdapter.enable();
        deviceAddress = device.getAddress();
        deviceName = device.getName();
        BluetoothDevice bluetoothDevice = bleAdapter.getRemoteDevice(device.getAddress());
        // An earlier handle is released first, then a one-second pause follows; sleep is static,
        // so it blocks the calling thread, not the new Thread object.
        if (bleGatt != null) {
            bleGatt.close();
            bleGatt.disconnect();
            bleGatt = null;
            try {
                Thread thread = new Thread();
                thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // autoConnect false makes a direct attempt; the outcome arrives in
        // onConnectionStateChange.
        bleGatt = bluetoothDevice.connectGatt(application, false, bleGattCallback);
    }

    /**
     * sent Msg
     *
     * @param bs
     */
    public boolean write(byte[] bs) {
        // A true result means only that writeCharacteristic accepted the request; completion comes
        // later in onCharacteristicWrite.
        if (bleGattCharacteristic == null) {
            return false;
        }
        if (bleGatt == null) {
            return false;
        }
        bleGattCharacteristic.setValue(bs);
        try {
            return bleGatt.writeCharacteristic(bleGattCharacteristic);
        } catch (Exception e) {
            Throwable f = e.getCause().getCause();
            Log.e("DeadObjectException", Log.getStackTraceString(f));
            return false;
        }
    }

    /**
     * Same guards as the byte overload, but any exception from writeCharacteristic propagates to
     * the caller.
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

    BluetoothAdapter.LeScanCallback bLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            String deviceStr = device.getName();
            // Devices with a null or empty name are skipped; the first match stops the scan, so
            // only one device is connected per scan.
            if (!TextUtils.isEmpty(deviceStr) && deviceStr.contains("BeneCheck")) {
                EventBus.getDefault().post(new BeneEvent(1));
                stopScanBLE();
                BluetoothDeviceBean bluetoothDeviceBean = new BluetoothDeviceBean();
                bluetoothDeviceBean.setAddress(device.getAddress());
                bluetoothDeviceBean.setName(device.getName());
                connect(bluetoothDeviceBean);
            }
        }
    };

    /**
     * Most overrides only log; the state, discovery and notification callbacks drive the flow.
     */
    public BluetoothGattCallback bleGattCallback = new BluetoothGattCallback() {

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            Log.e(TAG, "onReliableWriteCompleted");
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            Log.e(TAG, "onReadRemoteRssi");
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Log.e(TAG, "onCharacteristicWrite");
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            Log.e(TAG, "onDescriptorWrite");
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            Log.e(TAG, "onDescriptorRead");
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Log.e(TAG, "onCharacteristicRead");
        }

        /**
         * 这里是当数据发送过来的时候执行
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            Log.e(TAG, "onCharacteristicChanged");
            byte[] b = characteristic.getValue();
            Log.e(TAG, " receive Msg:" + ConvertUtils.getInstance().byteToHexString(b));
            // Byte 4 holds the frame type, so frames shorter than 5 bytes are dropped.
            if (b == null || b.length < 5) {
                return;
            }
            int big = b[4] & 0xff;
            // In 20-byte frames, a is a little-endian 16-bit value: b[17]=0x2C and b[18]=0x01 give
            // 0x012C = 300.
            if (b.length == 20) {
                // toHexString gives lowercase hex with no leading zero, so type 0x41 becomes "41";
                // types not listed in the cases are ignored.
                String str = Integer.toHexString(big);
                str = str.toLowerCase();
                int a = ((b[18] & 0xff) << 8) + (b[17] & 0xff);
                switch (str) {
                    case "e1":
                        Log.e(TAG, "血红素=" + a * 0.1 + "g/dl  " + a / 16.1 + "mmol/L");
                        // Each event carries the raw a plus a scaled float; for example, a=300
                        // posts 300 and 300/16.1 ≈ 18.63.
                        EventBus.getDefault().post(new BeneEvent(true, "", 4, a, a / 16.1f));
                        break;
                    case "41":
                        Log.e(TAG, "GLU 血糖=" + a + "mg/dl  " + a / 18.0 + "mmol/L");
                        // With a=90, this posts 90 and 90/18.0 = 5.0.
                        EventBus.getDefault().post(new BeneEvent(true, "", 1, a, a / 18.0f));
                        break;
                    case "61":
                        Log.e(TAG, "CHOL胆固醇=" + a + "mg/dl  " + a / 38.66 + "mmol/L");
                        EventBus.getDefault().post(new BeneEvent(true, "", 3, a, a / 38.66f));
                        break;
                    case "51":
                        Log.e(TAG, "UA 尿酸=" + a * 0.1 + "mg/dl  " + a / 168.1 + "mmol/L");
                        EventBus.getDefault().post(new BeneEvent(true, "", 2, a, a / 168.1f));
                        break;
                }
            } else if (b.length == 11) {
                if (Integer.toHexString(big).equalsIgnoreCase("d0")) {
                    switch (b[6] & 0xff) {
                        case 0:
                            EventBus.getDefault().post(new BeneEvent(false, "测量错误，进血量不足"));
                            break;
                        case 1:
                            EventBus.getDefault().post(new BeneEvent(false, "重新编码，确认分析仪现实的编码与试纸罐标志一致，并以新试纸重试"));
                            break;
                        case 2:
                            EventBus.getDefault().post(new BeneEvent(false, "请立即更换电池"));
                            break;
                        case 3:
                            EventBus.getDefault().post(new BeneEvent(false, "重新编码，确认分析仪现实的编码与试纸罐标志一致，并以新试纸重试"));
                            break;
                        case 4:
                            EventBus.getDefault().post(new BeneEvent(false, "请确认分析仪与试纸温度在温度限制范围内再进行测试"));
                            break;
                        case 5:
                            EventBus.getDefault().post(new BeneEvent(false, "使用过的试纸或试纸受潮"));
                            break;
                        case 6:
                            EventBus.getDefault().post(new BeneEvent(false, "测量错误，测量完成前试纸被移除"));
                            break;
                        case 7:
                            EventBus.getDefault().post(new BeneEvent(false, "试纸错误，测量完成前试纸被移除"));
                            break;
                    }
                }
            } else if (b.length == 11) {
                EventBus.getDefault().post(new BeneEvent(false, "设备已关机！"));
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // This branch uses the static bleGatt rather than the gatt argument, turns
            // notifications off, releases the handle, clears both characteristics, then posts
            // BeneEvent(-1).
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                if (noti_bleGattCharacteristic != null) {
                    bleGatt.setCharacteristicNotification(noti_bleGattCharacteristic, false);
                }
                bleGatt.close();
                bleGatt.disconnect();
                bleGatt = null;
                noti_bleGattCharacteristic = null;
                bleGattCharacteristic = null;
                EventBus.getDefault().post(new BeneEvent(-1));
                Log.i(TAG, "BLE state changes! Disconnect or can't connect");
            } else if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Completion of discovery triggers onServicesDiscovered.
                gatt.discoverServices();
                Log.i(TAG, "BLE state changes! Connect successful!");
            } else {
                // Intermediate states close this gatt and post BeneEvent(-1) but leave the static
                // fields as they are.
                gatt.disconnect();
                gatt.close();
                EventBus.getDefault().post(new BeneEvent(-1));
            }
        }

        //这里是可以发送的开始位置（当设备找到服务的时候执行）
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            //获取蓝牙的服务(特征)
            //一般设置为only notify 的uuid为00001002-0000-1000-8000-00805f9b34fb
            for (int i = 0; i < gatt.getServices().size(); i++) {

                Log.e(TAG, gatt.getServices().get(i).getUuid() + "");
                Log.e(TAG, "------------------getCharacteristics");
                // The service UUID is matched ignoring case, while the characteristic UUIDs below
                // use equals; UUID.toString yields lowercase, so both forms match.
                if (gatt.getServices().get(i).getUuid().toString().equalsIgnoreCase("00001000-0000-1000-8000-00805f9b34fb")) {

                    for (int v = 0; v < gatt.getServices().get(i).getCharacteristics().size(); v++) {
                        if (gatt.getServices().get(i).getCharacteristics().get(v).getUuid().toString().equals("00001002-0000-1000-8000-00805f9b34fb")) {

                            //这个可以打开Notification  通过接收到的值来执行相应的操作
                            noti_bleGattCharacteristic = gatt.getServices().get(i).getCharacteristics().get(v);
                            // Notifications are switched on locally and ENABLE_NOTIFICATION_VALUE
                            // is written to every descriptor; BeneEvent(2) is posted before those
                            // asynchronous writes report back.
                            bleGatt.setCharacteristicNotification(noti_bleGattCharacteristic, true);
                            for (BluetoothGattDescriptor bluetoothGattDescriptor : noti_bleGattCharacteristic.getDescriptors()) {
                                bluetoothGattDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                gatt.writeDescriptor(bluetoothGattDescriptor);
                            }
                            EventBus.getDefault().post(new BeneEvent(2));
                        }
                        // Only after this assignment can write return true.
                        if (gatt.getServices().get(i).getCharacteristics().get(v).getUuid().toString().equals("00001001-0000-1000-8000-00805f9b34fb")) {
                            //通过writeCharacteristic方法就可以向设备发送数据
                            bleGattCharacteristic = gatt.getServices().get(i).getCharacteristics().get(v);
                        }
                    }
                }
            }
        }

    };
}
