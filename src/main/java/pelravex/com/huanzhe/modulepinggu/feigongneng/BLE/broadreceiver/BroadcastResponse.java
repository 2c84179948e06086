/*
 * Callbacks that BleStateBroadcast invokes for the device found, connected, disconnected and
 * message received broadcasts.
 */
package pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.broadreceiver;

import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.bean.BluetoothDeviceBean;

/**
 * 广播接收器接口
 */
public interface BroadcastResponse {

    void onSearchBleSuccess(BluetoothDeviceBean bean);

    void onBleConnect();

    void onBleDisconnect();

    void onReceiveBleMsg(String msg);

}
