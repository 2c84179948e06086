/*
 * Keeps a BLE connection to the monitor and serves it as a byte stream. The constructor asks for
 * the connection. Once it is up, services are discovered and the last writable characteristic
 * found becomes the write target. Each notifying characteristic gets its notification switched on
 * by writing its client configuration descriptor, one at a time. Notified bytes are appended to a
 * shared queue, which read drains oldest first and available counts.
 */
package com.fennolor.bluetooth.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.util.UUID;
import java.util.Vector;

/**
 * A BLE link to the monitor: the bytes it notifies are kept until read, and writes go to its
 * writable characteristic.
 */
public class BLEOpertion extends BluetoothGattCallback {
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Filled on the Bluetooth callback thread and drained by the reader's thread; Vector's
     * synchronized methods keep each single add and remove whole.
     */
    private final Vector<Byte> data = new Vector<Byte>();
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writer;
    /**
     * Descriptors still to be written; the head is the one whose write is in flight, since only
     * one descriptor write is sent at a time here.
     */
    private final Vector<BluetoothGattDescriptor> pending = new Vector<BluetoothGattDescriptor>();

    public BLEOpertion(Context context, BluetoothDevice device) {
        gatt = device.connectGatt(context, false, this);
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            // Discovery answers in onServicesDiscovered, where the write target and the
            // notifications are set up.
            gatt.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // Releases the GATT client when the link drops.
            gatt.close();
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        for (BluetoothGattService service : gatt.getServices()) {
            for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                int p = c.getProperties();
                if ((p & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                    // Overwritten for each writable characteristic, so the last one found in
                    // discovery order wins.
                    writer = c;
                }
                if ((p & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    gatt.setCharacteristicNotification(c, true);
                    BluetoothGattDescriptor d = c.getDescriptor(CLIENT_CONFIG);
                    if (d != null) {
                        d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        pending.add(d);
                    }
                }
            }
        }
        if (!pending.isEmpty()) {
            // Only the first descriptor is written now; onDescriptorWrite starts the next one when
            // this write finishes.
            gatt.writeDescriptor(pending.get(0));
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        if (!pending.isEmpty()) {
            // Drops the descriptor that just finished, whatever its status, then writes the next,
            // until the queue is empty.
            pending.remove(0);
        }
        if (!pending.isEmpty()) {
            gatt.writeDescriptor(pending.get(0));
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        if (value != null) {
            for (byte b : value) {
                data.add(b);
            }
        }
    }

    public int read(byte[] bytes) {
        int n = 0;
        // Copies at most bytes.length bytes and returns how many; it returns 0 at once when
        // nothing is queued, without blocking.
        while (n < bytes.length && data.size() > 0) {
            bytes[n++] = data.remove(0);
        }
        return n;
    }

    public int available() {
        return data.size();
    }

    public void cleanData() {
        data.clear();
    }

    public void writeData(byte[] buffer) {
        // Writes are dropped without notice until a writable characteristic has been found after
        // discovery.
        if (gatt != null && writer != null) {
            writer.setValue(buffer);
            gatt.writeCharacteristic(writer);
        }
    }
}
