/*
 * Serves one incoming link from the meter and turns its bytes into callbacks. startListenerMessage
 * starts a thread that opens a server socket, accepts one connection and closes the server. The
 * thread then sends the ready frame through the callback and reads until the stream ends or
 * listening is cleared. receive buffers partial frames across reads, checks each frame's sum and
 * hands good frames to report. stopListenerMessage clears listening and closes both sockets, which
 * unblocks accept or read; that ending is then not reported as a disconnect.
 */
package pelravex.com.huanzhe.modulepinggu.ebelter.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import pelravex.com.huanzhe.modulepinggu.ebelter.bean.BloodPressureBean;
import pelravex.com.huanzhe.modulepinggu.ebelter.utils.ULog;

/**
 * Waits for the Ebelter blood pressure meter, which links to the phone by itself (serial port
 * profile), and reports what it sends. A frame is 0xA5, type, length, data, then the low byte of
 * the sum of type, length and data. Types: 0x01 cuff pressure (2 bytes), 0x02 reading (systolic 2
 * bytes, diastolic, pulse), 0x03 error (its code), 0x04 switched off. Once linked, the phone sends
 * the frame of type 0x10 to say it is ready.
 */
public class BlueToothMessageListener {
    private static final String TAG = "BlueToothMessageListener";
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    static final int HEAD = 0xA5;

    private final IBlueToothMessageCallBack callBack;
    /**
     * volatile because stopListenerMessage clears it from a thread other than the listener's.
     */
    private volatile boolean listening;
    private BluetoothServerSocket server;
    private BluetoothSocket socket;
    /**
     * Holds the bytes after the last whole frame until a later read completes them; it is only
     * touched under this object's lock.
     */
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

    public BlueToothMessageListener(Context context, IBlueToothMessageCallBack callBack) {
        this.callBack = callBack;
    }

    public void startListenerMessage() {
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // With no adapter, or with Bluetooth off, no thread starts and no callback fires.
        if (adapter == null || !adapter.isEnabled()) {
            ULog.e(TAG, "Bluetooth is off, not listening.");
            return;
        }
        listening = true;
        new Thread("ebelter listener") {
            @Override
            public void run() {
                listen(adapter);
            }
        }.start();
    }

    private void listen(BluetoothAdapter adapter) {
        try {
            server = adapter.listenUsingRfcommWithServiceRecord("Ebelter", SPP_UUID);
            BluetoothSocket s = server.accept();
            // The server is closed right after one accept, so each start serves a single meter
            // link.
            server.close();
            // A stop that raced with accept closes the new socket without reporting any link.
            if (!listening) {
                s.close();
                return;
            }
            callBack.onConnecting();
            socket = s;
            callBack.onConnected();
            // The ready frame is A5 10 00 10: the sum is type 0x10 plus length 0. It goes out
            // through the callback's writeData.
            callBack.writeData(frame(0x10));
            InputStream in = s.getInputStream();
            byte[] buffer = new byte[64];
            int n;
            // read returns -1 at end of stream, which ends the loop; a stop ends it once the
            // current read returns.
            while (listening && (n = in.read(buffer)) > 0) {
                receive(buffer, n);
            }
            // Only an end that no stop asked for is reported as a disconnect.
            if (listening) {
                callBack.onDisConnected();
            }
        } catch (IOException e) {
            if (listening) {
                ULog.e(TAG, "link lost:" + e.getMessage());
                callBack.onDisConnected();
            }
        }
    }

    /** Takes received bytes and reports each whole frame among them. */
    synchronized void receive(byte[] data, int len) {
        pending.write(data, 0, len);
        byte[] b = pending.toByteArray();
        int pos = 0;
        while (pos < b.length) {
            // Bytes before a head byte are skipped, which resynchronises after noise.
            if ((b[pos] & 0xff) != HEAD) {
                pos++;
                continue;
            }
            // Breaks when head, type, length, data and sum are not all in yet, and those bytes
            // stay pending for the next read. Example: A5 02 04 plus two data bytes is 5 of the 8
            // bytes needed.
            if (b.length - pos < 4 || b.length - pos < 4 + (b[pos + 2] & 0xff)) {
                break;
            }
            int type = b[pos + 1] & 0xff;
            int length = b[pos + 2] & 0xff;
            int sum = type + length;
            for (int i = 0; i < length; i++) {
                sum += b[pos + 3 + i] & 0xff;
            }
            // The check byte is the low byte of type, length and data summed. Example: A5 01 02 00
            // 96 gives 1 + 2 + 0 + 150 = 153 = 0x99. On a mismatch only the head byte is skipped,
            // so a real head inside the bad span is still found.
            if ((sum & 0xff) != (b[pos + 3 + length] & 0xff)) {
                pos++;
                continue;
            }
            report(type, b, pos + 3, length);
            // Moves past head, type, length, data and sum.
            pos += 4 + length;
        }
        pending.reset();
        // Keeps only the bytes from pos on; skipped noise and handled frames are dropped from the
        // buffer.
        pending.write(b, pos, b.length - pos);
    }

    private void report(int type, byte[] b, int at, int length) {
        // Frames whose length does not fit their type are ignored. Example: type 02 with data 00
        // 78 50 48 gives systolic 120, diastolic 80 and pulse 72; type 01 with 00 96 reports the
        // pressure "150".
        if (type == 0x01 && length == 2) {
            callBack.onProgressMessage("" + (((b[at] & 0xff) << 8) + (b[at + 1] & 0xff)));
        } else if (type == 0x02 && length == 4) {
            callBack.onReceiveMessage(new BloodPressureBean(((b[at] & 0xff) << 8) + (b[at + 1] & 0xff),
                    b[at + 2] & 0xff, b[at + 3] & 0xff));
        } else if (type == 0x03 && length == 1) {
            callBack.onErrorMessage("" + (b[at] & 0xff));
        } else if (type == 0x04) {
            // Switch-off is reported through the error callback with the text meaning the device
            // is off, whatever its data holds.
            callBack.onErrorMessage("设备关机");
        }
    }

    /** A frame of the given type and data. */
    static byte[] frame(int type, int... data) {
        // Values are cast to bytes, so only the low 8 bits of the type, of each data value and of
        // the sum are sent.
        byte[] f = new byte[4 + data.length];
        f[0] = (byte) HEAD;
        f[1] = (byte) type;
        f[2] = (byte) data.length;
        int sum = type + data.length;
        for (int i = 0; i < data.length; i++) {
            f[3 + i] = (byte) data[i];
            sum += data[i];
        }
        f[f.length - 1] = (byte) sum;
        return f;
    }

    public void write(byte[] data) {
        // Read into a local so that a concurrent stop cannot null it between the check and the
        // write. Writes made before a link or after a stop are dropped.
        BluetoothSocket s = socket;
        if (s == null) {
            return;
        }
        try {
            s.getOutputStream().write(data);
        } catch (IOException e) {
            ULog.e(TAG, "write failed:" + e.getMessage());
        }
    }

    public void stopListenerMessage() {
        listening = false;
        try {
            if (server != null) {
                server.close();
            }
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            ULog.e(TAG, "close failed:" + e.getMessage());
        }
        server = null;
        socket = null;
        // Reset under the same lock that receive holds, so the buffer is never cleared in the
        // middle of a parse.
        synchronized (this) {
            pending.reset();
        }
    }
}
