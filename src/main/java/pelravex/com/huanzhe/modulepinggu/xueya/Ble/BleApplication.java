/*
 * Keeps one shared wrapper around a BluetoothConnector and recreates it whenever a different
 * Context asks, so one screen's connector is not handed to another. A screen registers its three
 * listeners, calls beginConnect and then beginMeasure, and calls destroy when done.
 */
package pelravex.com.huanzhe.modulepinggu.xueya.Ble;

import android.content.Context;

/**
 * The measuring screen's handle on the cuff: one BluetoothConnector for the screen that asked,
 * with its three listeners.
 */
public class BleApplication {
    private static BleApplication instance;
    private final Context context;
    private final BluetoothConnector connector;

    private BleApplication(Context context) {
        this.context = context;
        this.connector = new BluetoothConnector(context);
    }

    public static synchronized BleApplication getInstance(Context context) {
        // The comparison is by reference: the same context gets its existing wrapper back, and any
        // other context replaces it with a new one.
        if (instance == null || instance.context != context) {
            instance = new BleApplication(context);
        }
        return instance;
    }

    public void registerListeners(BluetoothConnector.ConnectStatusListener statusListener,
                                  BluetoothConnector.MeasureDataListener dataListener,
                                  BluetoothConnector.ExceptionListener exceptionListener) {
        connector.setConnectStatusListener(statusListener);
        connector.setMeasureDataListener(dataListener);
        connector.setExceptionListener(exceptionListener);
    }

    public void beginConnect() {
        connector.beginConnect();
    }

    public void beginMeasure() {
        connector.beginMeasure();
    }

    /** Stops the search and lets the screen go. */
    public void destroy() {
        connector.stopTask();
        connector.destroy();
        synchronized (BleApplication.class) {
            // A newer screen may already have replaced the instance. Clearing it only when it is
            // still this one keeps that newer wrapper in place.
            if (instance == this) {
                instance = null;
            }
        }
    }
}
