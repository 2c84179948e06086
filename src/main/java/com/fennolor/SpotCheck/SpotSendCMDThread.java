package com.fennolor.SpotCheck;

import android.util.Log;

import com.fennolor.base.BaseThread;
import com.fennolor.base.Isender;

import java.io.IOException;
import java.util.Calendar;
import java.util.Vector;

/**
 * Sends the commands to the monitor, in the order they were given, on its own thread.
 */
public class SpotSendCMDThread extends BaseThread {
    private final static byte TOKEN_QUERY = -1;
    private final static byte TOKEN_PB_MEASURE = 0x40;

    private static Isender sender;
    /**
     * Static so the Send methods need no instance. A Vector because callers add from other threads
     * while run removes.
     */
    private static final Vector<byte[]> cmds = new Vector<byte[]>();

    public SpotSendCMDThread(Isender isender) {
        sender = isender;
        // A new thread takes over the one queue, so commands left from an earlier thread are
        // dropped.
        cmds.clear();
    }

    @Override
    public void run() {
        super.run();
        this.setName("send thread");
        try {
            // wait() needs this monitor held. Continue() takes the same monitor, so its notify
            // reaches this loop.
            synchronized (this) {
                while (!stop) {
                    // wait releases the lock until Continue or Stop notifies.
                    if (pause)
                        wait();
                    if (cmds.size() > 0) {
                        sender.send(cmds.remove(0));
                    } else {
                        // Polls every 20 ms, because adding a command does not notify the thread.
                        wait(20);
                    }
                }
            }
        } catch (InterruptedException | IOException e) {
            Log.e("SpotSendCMDThread", "send error:" + e.getMessage());
        } finally {
            // Commands still queued when the thread ends are dropped.
            cmds.clear();
        }
    }

    /** Starts a blood pressure measurement. */
    public static void SendStartMeasure() {
        cmds.add(Verifier.frame(TOKEN_PB_MEASURE, (byte) 0x01));
    }

    /** Stops the blood pressure measurement. */
    public static void SendStopMeasure() {
        cmds.add(Verifier.frame(TOKEN_PB_MEASURE, (byte) 0x02));
    }

    /** Answers the monitor's request for the time: year (two digits), month, day, hour, minute, second. */
    public static void SendDateAndTime() {
        Calendar c = Calendar.getInstance();
        // Calendar months start at 0, hence the + 1.
        cmds.add(Verifier.frame(TOKEN_QUERY, (byte) 0x03, (byte) (c.get(Calendar.YEAR) % 100),
                (byte) (c.get(Calendar.MONTH) + 1), (byte) c.get(Calendar.DAY_OF_MONTH),
                (byte) c.get(Calendar.HOUR_OF_DAY), (byte) c.get(Calendar.MINUTE), (byte) c.get(Calendar.SECOND)));
    }
}
