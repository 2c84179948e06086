/*
 * Receiving thread that polls an Ireader and appends each byte it reads to the static originalData
 * vector, which every instance shares. The stop and pause flags come from BaseThread. When reading
 * throws, the callback is told the connection was lost. On any exit the buffer is cleared under
 * the static lock.
 */
package com.fennolor.base;

import android.util.Log;

import java.util.Vector;

public class Receive extends BaseThread {
    private Ireader reader;
    private IBaseCallBack callBack;

    public static Object lock = new Object();
    public static Vector<Byte> originalData = new Vector<Byte>();

    private byte[] buffer = new byte[64];

    public Receive(Ireader reader, IBaseCallBack callBack) {
        this.reader = reader;
        this.callBack = callBack;
    }

    @Override
    public void Continue() {
        super.Continue();
        // Resuming drops bytes buffered before the pause so stale data is not parsed.
        cleanData();
    }

    public void cleanData() {
        if (originalData != null)
            originalData.clear();
    }

    @Override
    public void run() {
        super.run();
        this.setName("receive thread");
        try {
            int size = 0;
            // Holding this monitor is required for wait(); it is kept for the whole loop, so the
            // loop checks again without sleeping while nothing is available.
            synchronized (this) {
                while (!stop && reader != null) {
                    if (pause)
                        wait();

                    if (reader.available() > 0) {
                        // Reads at most 64 bytes; only the first size bytes are copied, and a
                        // negative size copies none.
                        size = reader.read(buffer);
                        for (int i = 0; i < size; i++) {
                            originalData.add(buffer[i]);
                        }
                    }
                }
            }
        } catch (final Exception e) {
            Log.e("Receive", "Receive Exception:" + e.getMessage());
            callBack.OnConnectLose();
            e.printStackTrace();
        } finally {
            Log.e("Receive", "Receive finally");
            synchronized (lock) {
                cleanData();
            }
        }

    }

}
