/*
 * Specializes the shared GATT broadcast service for the blood pressure cuff. Its own four action
 * strings and the indication descriptor value go to the base, and a local binder returns the
 * service to clients in the same process. It also replaces connect.
 */
package pelravex.com.huanzhe.modulepinggu.xueya;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import pelravex.com.huanzhe.modulepinggu.GattBroadcastService;

/**
 * GATT link to a Yuwell cuff for EntryXueya, under the actions EntryXueya listens for; its values
 * are indicated.
 */
@TargetApi(18)
public class YuyueBluetoothLeService extends GattBroadcastService {
    public static final String ACTION_GATT_CONNECTED = "com.yihuxi.framework.yuyue.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "com.yihuxi.framework.yuyue.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.yihuxi.framework.yuyue.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_DATA_AVAILABLE = "com.yihuxi.framework.yuyue.ACTION_DATA_AVAILABLE";
    private final IBinder mBinder = new LocalBinder();

    public class LocalBinder extends Binder {
        public YuyueBluetoothLeService getService() {
            return YuyueBluetoothLeService.this;
        }
    }

    public YuyueBluetoothLeService() {
        super(ACTION_GATT_CONNECTED, ACTION_GATT_DISCONNECTED, ACTION_GATT_SERVICES_DISCOVERED,
                ACTION_DATA_AVAILABLE, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /** False while there is no adapter or no address yet; each call makes a new link. */
    @Override
    public boolean connect(String address) {
        // A null address or a missing adapter returns false without touching any existing link.
        if (mBluetoothAdapter == null || address == null) {
            return false;
        }
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        // Any earlier GATT is closed first, so a repeated connect leaves only the new link open.
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
        }
        // autoConnect false requests a direct attempt now. Results arrive through mGattCallback,
        // inherited from the base.
        mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
        // True here only means the attempt began, not that the link is up; that is reported later
        // through the callback.
        return mBluetoothGatt != null;
    }
}
