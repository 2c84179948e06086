package pelravex.com.huanzhe.modulepinggu.duocan.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.util.UUID;

/**
 * The Bluetooth (serial port profile) link to the multi-parameter monitor.
 */
public class MyBluetooth {
    /**
     * The standard serial port profile UUID.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public static boolean isConnected = false;
    public static BluetoothSocket socket;

    /** Connects to device; blocks until the link is up or has failed. */
    public static void connect(BluetoothDevice device) throws IOException {
        // Any earlier link is closed first, so isConnected stays false if this one fails.
        disconnect();
        BluetoothSocket s = device.createRfcommSocketToServiceRecord(SPP_UUID);
        s.connect();
        // socket and the flag are set only after connect has returned.
        socket = s;
        isConnected = true;
    }

    public static void disconnect() {
        // The flag is cleared before the close, so readers stop trusting the socket first.
        isConnected = false;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            socket = null;
        }
    }
}
