/*
 * Drives a Bluetooth Classic serial link to a measuring device that reports pressure and heart
 * rate. It repeatedly runs discovery, takes the first found device whose name passes isOK, bonds
 * with it, opens an RFCOMM socket and gives the socket's streams to a reader thread. Incoming
 * bytes go one at a time into recbyte, a frame parser whose replies drive a handshake: a connect
 * command, then a device-id request, then a battery request, ending in STATUS_MEASURE_PREPARED,
 * which beginMeasure requires before it sends the start command. Status changes and final results
 * reach listeners through mHandler, while progress data and exceptions are sent directly from
 * whichever thread produces them. beginConnect must run first, because it fetches the adapter and
 * registers the receiver that destroy unregisters.
 */
package pelravex.com.huanzhe.modulepinggu.xueya.Ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class BluetoothConnector  {
    /**
     * The standard Serial Port Profile UUID, passed to the reflective socket factory on each
     * connection attempt.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private MeasureDataListener measureDataListener;
    private ExceptionListener exceptionListener;
    private ConnectStatusListener connectStatusListener;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Selects which of the two command variants later sends use; recbyte sets it from the second
     * byte of every incoming frame (0x80 gives false, 0xAA gives true), so the most recent frame
     * header decides.
     */
    private boolean is37=true;
    private Context context;
    /**
     * A non-null device means a candidate is already being paired or connected, so the receiver
     * ignores further ACTION_FOUND results until initState clears it.
     */
    private BluetoothDevice device = null;
    private String macAddr = "";
    private BluetoothSocket socket = null;
    private boolean connected = false;
    /**
     * The last status given to the listener; beginMeasure proceeds only when it is
     * STATUS_MEASURE_PREPARED.
     */
    private ConnectStatus connectStatus;
    private Timer timer;
    private TimerTask task;

    private ConnectedThread mConnectedThread = null;
    private String mDeviceId;


    /**
     * Holds the frame being assembled; recIndex is the next write position, and data_len counts
     * the bytes still expected after the length byte at index 3.
     */
    private byte recBuff[] = new byte[1024];
    /**
     * Counts result frames accepted since the last beginMeasure, so only the first result of a
     * measurement is reported.
     */
    private int getresulttime = 0;
    private int recIndex = 0;
    private int data_len = 0;
    /**
     * Written by the parser on the reader thread and read when the handler processes message 1.
     */
    private int maxpressure;
    private int minpressure;
    private int heartrate;
    private String dev_reg_id;
    private Timer connectTimmer;

    /**
     * Message 0 carries a ConnectStatus to report, and message 1 reports the stored result; both
     * run on the thread whose Looper this no-argument Handler bound to, not on the socket or
     * reader threads.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    updateConnectStatus((ConnectStatus) msg.obj ,mDeviceId);
                    break;
                case 1:
                    measureDataListener.onResultDataChanged(maxpressure, minpressure, heartrate);
                    break;

            }
        }
    };
    /**
     * Watchdog for measuring: unless a progress frame restarts it or a result or error cancels it
     * within 3000 ms, it reports TYPE_CONNECT_DISRUPTED and returns to discovery through
     * initState.
     */
    private CountDownTimer downTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            sendException(new MeasureException(ExceptionType.TYPE_CONNECT_DISRUPTED));
            initState();
        }
    };
    /**
     * Handles only two of the four registered actions: an accepted ACTION_FOUND device starts
     * pairing, and a bond that reaches BOND_BONDED starts the socket connection.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Adapter-level broadcasts carry no device extra, so btDevice can be null here; it is
            // dereferenced only inside the two device-action branches.
            BluetoothDevice btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                if (isOK(btDevice.getName())) {
                    if (device == null) {
                        updateConnectStatus(ConnectStatus.STATUS_PAIRING ,mDeviceId);
                        // Stops the periodic discovery timer so it does not call startDiscovery
                        // again while this device is being bonded.
                        stopTask();
                        device = btDevice;
                        macAddr = btDevice.getAddress();
                        pairDevice();
                    }
                }
            }

            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                // A bond started by pairDevice completes here; the name check is repeated so that
                // bonds with other devices are ignored.
                if (btDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                    if (isOK(btDevice.getName())) {
                        updateConnectStatus(ConnectStatus.STATUS_PAIRED ,mDeviceId);
                        getSocketToConnect();
                    }
                }
            }
        }
    };

    public void setConnectStatusListener(ConnectStatusListener connectStatusListener) {
        this.connectStatusListener = connectStatusListener;
    }

    public void setMeasureDataListener(MeasureDataListener measureDataListener) {
        this.measureDataListener = measureDataListener;
    }

    public void setExceptionListener(ExceptionListener exceptionListener) {
        this.exceptionListener = exceptionListener;
    }

    /**
     * Unusable without a Context, because registering and unregistering the receiver both need
     * one.
     */
    private BluetoothConnector() {
    }

    public BluetoothConnector(Context context) {
        this.context = context;
    }

    /**
     * enableBluetooth must come first because it sets mBluetoothAdapter, which the discovery task
     * and pause use; the receiver is registered even when no adapter exists, so destroy can still
     * unregister it.
     */
    public void beginConnect() {
        enableBluetooth();
        initBroadcast();
        if (mBluetoothAdapter == null) {
            return;
        }
        initState();
    }

    /**
     * Resetting getresulttime lets the coming result frame through the parser's single-report
     * check, and the watchdog is restarted so a silent device is reported after three seconds.
     */
    public void beginMeasure() {
        if (connectStatus == ConnectStatus.STATUS_MEASURE_PREPARED) {
            getresulttime = 0;
            sendCommand(is37?ConnectProtocol.StartMeasMsg():ConnectProtocol.StartMeasMsg_TT());
            downTimer.cancel();
            downTimer.start();
        } else {
            sendException(new MeasureException(ExceptionType.TYPE_NOT_CONNECTED));
        }
    }

    /**
     * Requires that beginConnect found an adapter. Closing the streams makes the reader's blocked
     * read throw, so its run loop ends through the caught IOException.
     */
    public void pause() {
        downTimer.cancel();
        mBluetoothAdapter.cancelDiscovery();
        if (mConnectedThread != null) {
            try {
                mConnectedThread.mmInStream.close();
                mConnectedThread.mmOutStream.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            mConnectedThread.cancel();
            mConnectedThread = null;
        }
        stopTask();
    }
    /**
     * Must match the registration made in beginConnect; Android throws IllegalArgumentException
     * when unregistering a receiver that is not registered.
     */
    public void destroy() {
        context.unregisterReceiver(mReceiver);
    }

    public void resume() {
        initState();
    }

    /**
     * Returns to the searching state: it closes any connection, forgets the status and device so
     * the receiver accepts a new candidate, and restarts discovery. The watchdog, an error frame
     * and exhausted connection retries all call it.
     */
    private void initState() {
        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }
        connectStatus=null;
        device = null;
        macAddr = null;
        startTask();
    }

    /**
     * enable() only requests that the adapter be switched on; discovery started before it is ready
     * is retried by the four-second timer.
     */
    private void enableBluetooth() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            sendException(new MeasureException(ExceptionType.TYPE_NO_AVAILABLE_BT));
            return;
        }

        if (!mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.enable();
        }
    }

    private void initBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(mReceiver, filter);
    }

    /**
     * stopTask clears any previous timer and task first, so both null checks then pass and a fresh
     * task runs at once and again every 4000 ms, each run calling startDiscovery.
     */
    public void startTask() {
        stopTask();
        if (timer == null) {
            timer = new Timer();
            if (task == null) {
                task = new TimerTask() {
                    public void run() {
                        if (!mBluetoothAdapter.isDiscovering()) {
                            mBluetoothAdapter.cancelDiscovery();
                        }
                        mBluetoothAdapter.startDiscovery();
                    }

                    // Loops until the adapter no longer reports discovering, so stopTask does not
                    // return while discovery is still active.
                    public boolean cancel() {
                        while (mBluetoothAdapter.isDiscovering()) {
                            mBluetoothAdapter.cancelDiscovery();
                        }
                        return super.cancel();
                    }
                };
            }
            if (timer != null && task != null) {
                timer.schedule(task, 0, 4 * 1000);
            }
        }

    }

    /**
     * Timer.cancel drops future runs, and task.cancel goes through the override above, which also
     * halts discovery.
     */
    public void stopTask() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /**
     * Runs off the caller's thread, using the macAddr the receiver set. Bond state 10 is
     * BOND_NONE, so a bond is requested with the given PIN string and completion arrives later as
     * ACTION_BOND_STATE_CHANGED; 12 is BOND_BONDED, so an already bonded device goes straight to
     * connecting. For any other state, such as bonding in progress, nothing is done.
     */
    private void pairDevice() {
        new Thread() {
            @Override
            public void run() {
                try {
                    int state = mBluetoothAdapter.getRemoteDevice(macAddr).getBondState();
                    if (state == 10) {
                        ClsUtil.pair(macAddr, "1234");
                    } else if (state == 12) {
                        Message msg = mHandler.obtainMessage(0, ConnectStatus.STATUS_PAIRED);
                        mHandler.sendMessage(msg);
                        getSocketToConnect();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    /**
     * Connection retry loop on its own thread: after each failure it closes the socket, waits 300
     * ms and increments selectTimes. It continues while selectTimes is at most 10, so the 11th
     * failure sets it to 11, calls initState and gives up. On success it reports CONNECTED and
     * calls buildConnect on this thread.
     */
    private void getSocketToConnect() {
        new Thread() {
            @Override
            public void run() {
                stopTask();
                connected = false;
                int selectTimes = 0;
                while (!connected) {
                    try {
                        mBluetoothAdapter.cancelDiscovery();
                        socket = getBluetoothSocket(device.getClass(), device, SPP_UUID);
                        socket.connect();
                        Message msg = mHandler.obtainMessage(0, ConnectStatus.STATUS_CONNECTED);
                        mHandler.sendMessage(msg);
                        connected = true;
                        buildConnect();
                    } catch (Exception e) {
                        e.printStackTrace();
                        connected = false;
                        try {
                            socket.close();
                            Thread.sleep(300);
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        }
                        selectTimes++;
                        if (selectTimes <= 10) {
                            continue;
                        } else {
                            initState();
                            break;
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * 获得蓝牙连接
     */
    public static BluetoothSocket getBluetoothSocket(Class<?> cls, BluetoothDevice device,UUID uuid)  {
        // getDeclaredMethod finds only methods declared directly in the given class, not inherited
        // ones; any failure in the lookup or the call returns null instead of throwing.
        try {
            Method method = cls.getDeclaredMethod("createInsecureRfcommSocketToServiceRecord", UUID.class);
            if (method != null) {
                return (BluetoothSocket) method.invoke(device, uuid);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Acts only when a device, a socket and a successful connect are all present. Any previous
     * reader is closed before the new one starts, the parser index is reset, and the connect probe
     * begins.
     */
    private void buildConnect() {
        if (device != null && socket != null && connected) {
            if (mConnectedThread != null) {
                mConnectedThread.cancel();
                mConnectedThread = null;
            }
            mConnectedThread = new ConnectedThread(socket);
            mConnectedThread.start();
            recIndex = 0;
            Log.e("buildConnect","----------buildConnect");
            SendCMD();
        }
    }
    /**
     * Counts SendCMD timer ticks; it is shared with the timer thread and reset by each SendCMD
     * call.
     */
    private int i = 0;
    /**
     * Probes both protocol variants. Tick 0 has even i, so it sends ConnectMsg and i becomes 1.
     * Tick 1, 500 ms later, has odd i, so it sends ConnectMsg_TT, cancels the timer and leaves i
     * at 1. A reply with status 1 calls this again and creates a new timer.
     */
    private void SendCMD() {
        i = 0;
        connectTimmer = new Timer();
        connectTimmer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.e("sssssss","ssssssssssssss");

                if (i % 2 == 1) {
                    sendCommand(ConnectProtocol.ConnectMsg_TT());
                } else {
                    sendCommand(ConnectProtocol.ConnectMsg());
                }
                if (i == 1) {
                    connectTimmer.cancel();
                    i = 0;
                }
                i++;
            }
        }, 0, 500);
    }

    /**
     * Byte-at-a-time frame parser. Index 0 must be 0xAA and index 1 must be 0x80 or 0xAA,
     * otherwise parsing restarts. The length byte at index 3 maps 3, 4, 8, 10 and 15 to 4, 5, 9,
     * 11 and 16 further bytes. For example, with 3 the bytes at indices 4 to 7 decrement data_len
     * from 4 to 0, so an 8-byte frame is dispatched on recBuff[4] and recBuff[5]. The return value
     * is always 0.
     */
    private int recbyte(byte value) {
        int len = 0;
        // Wraps the write position back to the start instead of writing past the 1024-byte buffer.
        if (recIndex < 0 || recIndex >= recBuff.length) {
            recIndex = 0;
        }
        recBuff[recIndex] = value;
        // Index 2 has no case of its own, so it goes through default and decrements the data_len
        // left by the previous frame (0 after a completed frame, giving -1); case 3 then sets it
        // afresh.
        switch (recIndex) {
            case 0:
                if (recBuff[0] != (byte) 0xAA) {
                    recIndex = 0;
                    return 0;
                }
                break;
            case 1:
                if (recBuff[1] == (byte)0x80) {

                    is37 = false;
                }else if(recBuff[1] == (byte)0xAA){
                    is37 = true;
                }else{
                    recIndex = 0;
                    return 0;
                }
                break;
            case 3:
                if (recBuff[3] == 3) {
                    data_len = 4;
                }
                if (recBuff[3] == 4) {
                    data_len = 5;
                }
                if (recBuff[3] == 8) {
                    data_len = 9;
                }
                if (recBuff[3] == 10) {
                    data_len = 11;
                }
                if (recBuff[3] == 15) {
                    data_len = 16;
                }
                break;
            default:
                data_len--;
                if (data_len == 0) {
                    len = 1;
                    // Connect reply: status byte 0 means accepted, so the probe timer stops and
                    // the device id is requested; status 1 restarts the probe.
                    if (recBuff[4] == 1) {
                        if (recBuff[5] == 1) {

                            if (recBuff[6] == 0) {
                                if(connectTimmer != null) {
                                    connectTimmer.cancel();
                                }
                                sendCommand(is37?ConnectProtocol.GetDeviceId():ConnectProtocol.GetDeviceId_TT());
                            } else if (recBuff[6] == 1) {
                                SendCMD();
                            }
                        }
                        if (recBuff[5] == 5) {
                            // Each value's high byte is at index 7 or 8, and its low byte is that
                            // byte XORed with index 10 or 11. For example, 0x01 and 0x05 give 256
                            // + 4 = 260. The listener is called on the reader thread, and the
                            // watchdog is restarted.
                            int readPressure = (recBuff[7] & 0xFF) * 256
                                    + ((recBuff[7] ^ recBuff[10]) & 0xFF);
                            int staticPressure = (recBuff[8] & 0xFF) * 256
                                    + ((recBuff[8] ^ recBuff[11]) & 0xFF);
                            measureDataListener.onProcessDataChanged(readPressure, staticPressure);
                            downTimer.cancel();
                            downTimer.start();
                        }
                        // Error frame: codes 2, 4, 5, 6 and 7 map to their own exception types,
                        // and any other code maps to TYPE_MEASURE_ERROR_0. initState then drops
                        // the connection and resumes discovery.
                        if (recBuff[5] == 7) {
                            downTimer.cancel();
                            int error = recBuff[6] & 0xFF;
                            if (error == 2) {
                                sendException(new MeasureException(ExceptionType.TYPE_MEASURE_ERROR_2));
                            }else if(error == 4){
                                sendException(new MeasureException(ExceptionType.TYPE_MEASURE_ERROR_4));
                            }else if(error == 5){
                                sendException(new MeasureException(ExceptionType.TYPE_MEASURE_ERROR_5));
                            }else if(error == 6){
                                sendException(new MeasureException(ExceptionType.TYPE_MEASURE_ERROR_6));
                            }else if(error == 7){
                                sendException(new MeasureException(ExceptionType.TYPE_MEASURE_ERROR_7));
                            }else{
                                sendException(new MeasureException(ExceptionType.TYPE_MEASURE_ERROR_0));
                            }
                            initState();
                        }
                        // Result frame with big-endian 16-bit values at indices 13 to 14, 15 to 16
                        // and 17 to 18; bytes 0x00 and 0x78 give 120. Only the first result after
                        // beginMeasure is stored and posted as message 1.
                        if (recBuff[5] == 6) {
                            if (getresulttime == 0) {
                                downTimer.cancel();
                                maxpressure = (recBuff[14]&0xFF) | ((recBuff[13] << 8)&0xFF00);
                                minpressure = (recBuff[16]&0xFF) | ((recBuff[15] << 8)&0xFF00);
                                heartrate = (recBuff[18]&0xFF) | ((recBuff[17] << 8)&0xFF00);
                                getresulttime++;
                                mHandler.sendEmptyMessage(1);
                            }
                        }
                    }
                    if (recBuff[4] == 4) {
                        // Device-info reply: bytes 6, 7 and 8 become four-digit codes, with "9999"
                        // for unlisted values. The id is bytes 9 to 11 as unsigned decimals,
                        // padded to two digits below 10, followed by bytes 12 and 13 as an
                        // unsigned 16-bit number padded to four digits. For example, 5, 23, 7 and
                        // 0x00, 0x2A give "052307" + "0042".
                        if (recBuff[5] == 3) {
                            String devieceType = "9999";
                            String deviceModel = "9999";
                            String deviceVersion = "9999";
                            switch (recBuff[6]){
                                case 1:
                                    devieceType="0001";
                                    break;
                                case 2:
                                    devieceType="0002";
                                    break;

                            }
                            switch (recBuff[7]){
                                case 1:
                                    deviceModel="0001";
                                    break;
                                case 2:
                                    deviceModel = "0002";
                                    break;
                                case 3:
                                    deviceModel = "0003";
                                    break;

                            }
                            switch (recBuff[8]){
                                case 80:
                                    deviceVersion = "0080";
                                    break;
                                case 81:
                                    deviceVersion = "0081";
                                    break;
                                case 82:
                                    deviceVersion = "0082";
                                    break;
                                case 83:
                                    deviceVersion = "0083";
                                    break;
                            }

                            String version =devieceType+deviceModel+deviceVersion;
                            Log.e("deviceInfo","deviceInfo="+version);

                            StringBuilder devid = new StringBuilder();
                            for (int i = 9; i < 12; i++) {
                                int a = recBuff[i] & 0xFF;
                                String vstring = a <10 ? "0"+a :""+a;
                                devid.append(vstring);
                            }

                            // pad the trailing number to four digits
                            int lastRandom = (recBuff[12] & 0xFF) *256+(recBuff[13] & 0xFF);
                            if (lastRandom >= 1000){
                                devid.append(lastRandom);
                            } else if (lastRandom <1000&&lastRandom>=100){
                                devid.append("0");
                                devid.append(lastRandom);
                            } else if (lastRandom <100&&lastRandom>=10){
                                devid.append("0");
                                devid.append("0");
                                devid.append(lastRandom);
                            } else if (lastRandom <10&&lastRandom>=0){
                                devid.append("0");
                                devid.append("0");
                                devid.append("0");
                                devid.append(lastRandom);
                            }
                            String random1 = devid.toString();
                            mDeviceId = devid.toString();
                            Log.e("mDeviceId",mDeviceId);
                            dev_reg_id="00370001008202"+version+random1;


                            // Sleeps on the reader thread, so no incoming bytes are parsed until
                            // the battery request has been sent.
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            sendCommand(is37?ConnectProtocol.GetBattery():ConnectProtocol.GetBattery_TT());
                        }

                        Log.e("recBuff[5]",recBuff[5]+"");
                        // A battery reply completes the handshake, and the stored device id is
                        // reported with STATUS_MEASURE_PREPARED.
                        if (recBuff[5] == 4) {
                            byte bat1 = recBuff[6];
                            byte bat2 = recBuff[7];
                            updateConnectStatus(ConnectStatus.STATUS_MEASURE_PREPARED ,mDeviceId);

                        }
                    }
                    if (recBuff[4] == 3) {
                        if (recBuff[5] == 2) {
                            if (recBuff[6] != 0) {
                                byte stratusMessage = recBuff[6];
                            }
                        }
                    }
                }
                break;
        }
        recIndex++;
        // len is 1 only after a completed frame, so the next byte is checked as a new header.
        if (len == 1) {
            recIndex = 0;
        }
        return 0;
    }


    /**
     * Writes on the calling thread (a timer, the reader or the UI) straight to the socket; the
     * write call logs an IOException and does not rethrow it.
     */
    private void sendCommand(byte[] data) {
        Log.e("sendCommand","sendCommand="+ConnectProtocol.bytesToHexString(data));

        mConnectedThread.write(data);
    }


    /**
     * Only the first len bytes are parsed, although the whole buffer is logged; a negative len
     * from end of stream parses nothing.
     */
    public void msgReceiver(byte[] data, int len) {
        Log.e("msgReceiver","msgReceiver="+ConnectProtocol.bytesToHexString(data));
        for (int i = 0; i < len; i++) {
            recbyte(data[i]);
        }
    }

    /**
     * Owns the socket and its streams. run reads until the streams are closed, and cancel closes
     * them from another thread.
     */
    private class ConnectedThread extends Thread {
        private BluetoothSocket mmSocket;
        private InputStream mmInStream;
        private OutputStream mmOutStream;

        public ConnectedThread(BluetoothSocket socket) {

            mmSocket = socket;

            try {
                mmInStream = socket.getInputStream();
                mmOutStream = socket.getOutputStream();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        /**
         * Closes the input, the output and then the socket, nulling each one; the first exception
         * skips the remaining closes.
         */
        public void cancel() {
            try {
                if (mmInStream != null) {
                    mmInStream.close();
                    mmInStream = null;
                }
                if (mmOutStream != null) {
                    mmOutStream.flush();
                    mmOutStream.close();
                    mmOutStream = null;
                }
                if (mmSocket != null) {
                    mmSocket.close();
                    mmSocket = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Each chunk is parsed on this thread, so recbyte, the progress listener and exception
         * callbacks triggered by parsing all run here.
         */
        public void run() {
            byte[] buffer = new byte[1024];
            int bytes = 0;

            try {
                while (mmInStream != null) {
                    bytes = mmInStream.read(buffer);
                    msgReceiver(buffer, bytes);
                }
            } catch (IOException e) {

            }
        }

        public void write(byte[] buffer) {
            try {
                mmOutStream.write(buffer);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Accepts a name of exactly 13 characters that starts with "RBP" and has a month of 1 to 12 at
     * characters 5 to 6 and a day of 1 to 31 at characters 7 to 8, so "RBPxx0315xxxx" passes.
     * Non-digit characters at those positions make Integer.valueOf throw NumberFormatException.
     */
    private boolean isOK(String name) {
        Log.e("deveic name", "" + name);
        if (name == null) {
            return false;
        }

        if ((name.length() != 13) || !name.substring(0, 3).equals("RBP")) {
            return false;
        }
        int month = Integer.valueOf(name.substring(5, 7));
        if (month < 1 || month > 12) {
            return false;
        }
        int day = Integer.valueOf(name.substring(7, 9));
        if (day < 1 || day > 31) {
            return false;
        }
        return true;
    }

    /**
     * The status is stored only when a listener is set, so without a listener beginMeasure always
     * reports TYPE_NOT_CONNECTED.
     */
    private void updateConnectStatus(ConnectStatus status,String deviceId) {
        if (connectStatusListener != null) {
            connectStatusListener.onConnectStatusChanged(status,deviceId);
            connectStatus = status;
        }
    }

    /**
     * Without a listener the exception is dropped; callers reach this from the UI, timer, reader
     * and watchdog threads.
     */
    private void sendException(MeasureException e) {
        if (exceptionListener != null) {
            exceptionListener.onExceptionOcurred(e);
        }
    }
    /**
     * onProcessDataChanged is called on the reader thread, and onResultDataChanged on the
     * handler's thread.
     */
    public interface MeasureDataListener {
        void onProcessDataChanged(int process, int staticPressure);
        void onResultDataChanged(int max, int min, int heartRate);
    }

    public interface ExceptionListener {
        void onExceptionOcurred(MeasureException e);
    }

    public interface ConnectStatusListener {
        void onConnectStatusChanged(ConnectStatus status, String deviceId);
    }

    public interface BatteryListener {
        void onBatteryInfoGet(float battery);
    }

    /**
     * Produces "secret:<apiKey>,time:<time>,method:<method>" in that fixed order.
     */
    private String setSignStr(String method,String time,String apiKey){
        String str = "";
       str = "secret:"+apiKey+",time:"+time+",method:"+method;
        return str;
    }

    /**
     * Lowercase hex MD5 of the string's bytes in the default charset. Each signed byte is lifted
     * into 0 to 255 and values below 16 get a leading zero, so -1 gives "ff" and 10 gives "0a".
     * The result is empty if MD5 is unavailable.
     */
    private String sign(String signStr){
        String returnStr="";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(signStr.getBytes());
            byte[] b = md5.digest();
            int i;
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                if (i < 0) {
                    i += 256;
                }
                if (i < 16) {
                    buf.append("0");
                }
                buf.append(Integer.toHexString(i));
            }
            returnStr=  buf.toString();

        } catch (NoSuchAlgorithmException e) {

        }
        return returnStr;
    }
}
