/*
 * Specializes the shared GATT broadcast service for the ECG patch. It passes its own four action
 * strings and the notification descriptor value to the base, returns itself through a local
 * binder, and adds a raw characteristic write. Clients bind, get the service through
 * LocalBinder.getService, and then call it directly in the same process.
 */
package pelravex.com.huanzhe.modulepinggu.xindian.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import pelravex.com.huanzhe.modulepinggu.GattBroadcastService;

/**
 * The BLE link to the ECG patch, bound by XinDianEntryActivity; its values are notified.
 */
public class XindianBluetoothLeService extends GattBroadcastService {
    public static final String ACTION_GATT_CONNECTED = "com.yihuxi.framework.activity.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "com.yihuxi.framework.activity.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.yihuxi.framework.activity.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_DATA_AVAILABLE = "com.yihuxi.framework.activity.ACTION_DATA_AVAILABLE";

    public class LocalBinder extends Binder {
        public XindianBluetoothLeService getService() {
            return XindianBluetoothLeService.this;
        }
    }

    private final IBinder mBinder = new LocalBinder();

    public XindianBluetoothLeService() {
        // The descriptor value chosen here is notification, where the blood pressure service
        // passes indication.
        super(ACTION_GATT_CONNECTED, ACTION_GATT_DISCONNECTED, ACTION_GATT_SERVICES_DISCOVERED,
                ACTION_DATA_AVAILABLE, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        // Before a link exists, the write is dropped and the caller gets no signal.
        if (mBluetoothGatt != null) {
            mBluetoothGatt.writeCharacteristic(characteristic);
        }
    }
}
