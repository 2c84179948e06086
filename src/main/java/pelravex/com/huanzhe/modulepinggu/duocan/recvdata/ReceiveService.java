/*
 * Runs the monitor's data link for as long as MyBluetooth holds a connected socket. When linked
 * and with no threads running, onStartCommand builds a reader over the socket's input, a parser,
 * and a command sender that writes to its output. All three report through one StaticReceive. The
 * disconnect broadcast and onDestroy stop those threads and close the socket. stopThreads nulls
 * receive, which lets the next start build a fresh set.
 */
package pelravex.com.huanzhe.modulepinggu.duocan.recvdata;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.fennolor.SpotCheck.AnalyseData;
import com.fennolor.SpotCheck.SpotSendCMDThread;
import com.fennolor.SpotCheck.StatusMsg;
import com.fennolor.base.InputStreamReader;
import com.fennolor.base.Isender;
import com.fennolor.base.Receive;

import java.io.IOException;
import java.io.OutputStream;

import pelravex.com.huanzhe.modulepinggu.duocan.bluetooth.MyBluetooth;

/**
 * Runs the monitor's protocol while the link is up: bytes received, frames parsed into
 * StaticReceive's messages, commands sent. Started again once a link is made; the broadcast
 * "disconnect" or stopping the service ends the link.
 */
public class ReceiveService extends Service {
    private Receive receive;
    private AnalyseData analyse;
    private SpotSendCMDThread sender;

    private final BroadcastReceiver disconnect = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            stopThreads();
            MyBluetooth.disconnect();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(disconnect, new IntentFilter("disconnect"));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A non-null receive marks a running set, so a repeated start while linked does not put a
        // second set of threads on the same socket.
        if (MyBluetooth.isConnected && receive == null) {
            try {
                final OutputStream out = MyBluetooth.socket.getOutputStream();
                StaticReceive callBack = new StaticReceive();
                StatusMsg.init();
                receive = new Receive(new InputStreamReader(MyBluetooth.socket.getInputStream()), callBack);
                analyse = new AnalyseData(callBack);
                sender = new SpotSendCMDThread(new Isender() {
                    @Override
                    public void send(byte[] buffer) throws IOException {
                        // Flushed after each command so it goes out at once instead of waiting in
                        // the stream's buffer.
                        out.write(buffer);
                        out.flush();
                    }

                    @Override
                    public void close() {
                    }
                });
                receive.start();
                analyse.start();
                sender.start();
            } catch (IOException e) {
                e.printStackTrace();
                // If the socket's streams cannot be obtained, the link is closed and isConnected
                // is left false.
                MyBluetooth.disconnect();
            }
        }
        // The system does not recreate the service after killing it; a new link starts it again
        // through ConnectActivity.
        return START_NOT_STICKY;
    }

    private void stopThreads() {
        if (receive != null) {
            receive.Stop();
            analyse.Stop();
            sender.Stop();
            // Only receive is nulled, because it alone is the running flag checked in
            // onStartCommand.
            receive = null;
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(disconnect);
        stopThreads();
        MyBluetooth.disconnect();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
