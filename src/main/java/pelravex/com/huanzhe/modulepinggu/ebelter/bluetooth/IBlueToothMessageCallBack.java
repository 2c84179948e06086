package pelravex.com.huanzhe.modulepinggu.ebelter.bluetooth;

/**
 * What BlueToothMessageListener reports, from its own thread.
 */
public interface IBlueToothMessageCallBack {
    /** A reading (a BloodPressureBean). */
    void onReceiveMessage(Object data);

    /** The cuff pressure while measuring, in mmHg. */
    void onProgressMessage(String progress);

    /** An error code of the meter, or "设备关机" when it switches off. */
    void onErrorMessage(String error);

    /**
     * These are called from the listener's own thread, like the other callbacks, so any UI work
     * must be posted to the main thread.
     */
    int onDisConnected();

    void onConnected();

    void onConnecting();

    /** Bytes to write to the meter. */
    void writeData(byte[] sendData);
}
