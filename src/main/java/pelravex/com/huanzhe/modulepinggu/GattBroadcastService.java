/*
 * Holds one BLE GATT connection and turns its callbacks into broadcasts whose actions the subclass
 * names. A caller runs initialize, then connect with a device address. A connected state
 * broadcasts actionConnected and starts service discovery. Successful discovery broadcasts
 * actionServicesDiscovered, after which getSupportedGattServices, readCharacteristic and
 * setCharacteristicNotification are usable. Each value read or changed is broadcast under
 * actionDataAvailable with its bytes in EXTRA_DATA, and unbinding closes the connection.
 */
package pelravex.com.huanzhe.modulepinggu;

import android.app.Service;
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
import android.content.Intent;
import android.text.TextUtils;

import java.util.List;
import java.util.UUID;

import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;

/**
 * The BLE link to a measuring device, bound by its screen. What happens on the link is broadcast
 * under the subclass's actions: connected, disconnected, services discovered, and each value read
 * or notified (EXTRA_DATA). A characteristic is subscribed to with the subclass's enable value
 * (notification or indication).
 */
public abstract class GattBroadcastService extends Service {
    private static final String TAG = "GattBroadcastService";
    public static final String EXTRA_DATA = "com.yihuxi.framework.activity.EXTRA_DATA";
    /**
     * This is the standard Client Characteristic Configuration descriptor. Writing it turns a
     * characteristic's value updates on or off at the device.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final String actionConnected, actionDisconnected, actionServicesDiscovered, actionDataAvailable;
    /**
     * The bytes written to that descriptor when enabling, chosen by the subclass.
     */
    private final byte[] enableValue;
    protected BluetoothAdapter mBluetoothAdapter;
    protected BluetoothGatt mBluetoothGatt;
    /**
     * The address of the last connect, which lets connect reuse the existing gatt for the same
     * device.
     */
    private String mBluetoothDeviceAddress;

    protected GattBroadcastService(String actionConnected, String actionDisconnected,
                                   String actionServicesDiscovered, String actionDataAvailable, byte[] enableValue) {
        this.actionConnected = actionConnected;
        this.actionDisconnected = actionDisconnected;
        this.actionServicesDiscovered = actionServicesDiscovered;
        this.actionDataAvailable = actionDataAvailable;
        this.enableValue = enableValue;
    }

    protected final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                sendBroadcast(new Intent(actionConnected));
                // Discovery starts only once connected. A disconnect only broadcasts and keeps
                // mBluetoothGatt until close is called.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                sendBroadcast(new Intent(actionDisconnected));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Failed discovery broadcasts nothing, so listeners waiting for services get no event.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                sendBroadcast(new Intent(actionServicesDiscovered));
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastData(characteristic);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Values arrive here after setCharacteristicNotification has enabled them.
            broadcastData(characteristic);
        }
    };

    private void broadcastData(BluetoothGattCharacteristic characteristic) {
        Intent intent = new Intent(actionDataAvailable);
        // The extra carries the raw bytes exactly as getValue returns them at callback time.
        intent.putExtra(EXTRA_DATA, characteristic.getValue());
        sendBroadcast(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Closing on unbind releases the gatt, so a later bind must build a new connection.
        close();
        return super.onUnbind(intent);
    }

    /** False when the phone has no Bluetooth. */
    public boolean initialize() {
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // A missing manager or adapter leaves null here, and connect then always returns false.
        mBluetoothAdapter = manager == null ? null : manager.getAdapter();
        return mBluetoothAdapter != null;
    }

    /** Links to the device of the address (again, if it was the last one); false without one. */
    public boolean connect(String address) {
        if (mBluetoothAdapter == null || TextUtils.isEmpty(address)) {
            return false;
        }
        // For the same address with a live gatt, the old object reconnects instead of a new one
        // being made.
        if (address.equals(mBluetoothDeviceAddress) && mBluetoothGatt != null) {
            return mBluetoothGatt.connect();
        }
        BluetoothDevice device;
        try {
            // A malformed address makes getRemoteDevice throw, which is logged and reported as
            // false.
            device = mBluetoothAdapter.getRemoteDevice(address);
        } catch (IllegalArgumentException e) {
            LogUtil.e(TAG, "bad address " + address);
            return false;
        }
        // The old gatt is closed before a new one is made, so at most one connection is held.
        close();
        // autoConnect false asks for a direct connection attempt rather than waiting for the
        // device to appear.
        mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
        mBluetoothDeviceAddress = address;
        return mBluetoothGatt != null;
    }

    public void close() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
    }

    public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.readCharacteristic(characteristic);
        }
    }

    public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        if (mBluetoothGatt == null) {
            return;
        }
        mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);
        // Without the descriptor, only the local flag changes. With it, enableValue or
        // DISABLE_NOTIFICATION_VALUE is written so the device starts or stops sending.
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
        if (descriptor != null) {
            descriptor.setValue(enabled ? enableValue : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            mBluetoothGatt.writeDescriptor(descriptor);
        }
    }

    public List<BluetoothGattService> getSupportedGattServices() {
        // Returns null before any connect or after close.
        return mBluetoothGatt == null ? null : mBluetoothGatt.getServices();
    }
}
