/*
 * Receives the app's four Bluetooth broadcasts and turns each into a call on the BroadcastResponse
 * set through setMyBroadcastResponse: a found device, a connection, a disconnection or an incoming
 * message. Action names are matched ignoring case, and intents with any other action are ignored.
 */
package pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.broadreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.bean.BluetoothDeviceBean;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.utils.BreathHomeLog;

public class BleStateBroadcast extends BroadcastReceiver {

    private static final String TAG = "BleStateBroadcast";
    private BroadcastResponse myBroadcastResponse;

    public BroadcastResponse getMyBroadcastResponse() {
        return myBroadcastResponse;
    }

    public void setMyBroadcastResponse(BroadcastResponse myBroadcastResponse) {
        this.myBroadcastResponse = myBroadcastResponse;
    }

    /**
     * setMyBroadcastResponse must be called before this receiver gets one of the four actions,
     * because each branch calls the listener without a null check. A null action also throws at
     * the first comparison.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equalsIgnoreCase("action.update.device.list")) {

            String name = intent.getStringExtra("name");
            String address = intent.getStringExtra("address");

            // Name and address are taken straight from the extras and stay null if the sender left
            // them out.
            BluetoothDeviceBean bean = new BluetoothDeviceBean();
            bean.setName(name);
            bean.setAddress(address);

            myBroadcastResponse.onSearchBleSuccess(bean);
            BreathHomeLog.i(TAG, "Found out the Ble-->name:" + name + ";address:" + address + ".");
        } else if (intent.getAction().equalsIgnoreCase("action.connected.one.device")) {
            myBroadcastResponse.onBleConnect();
            BreathHomeLog.i(TAG, "BLE is connected");
        } else if (intent.getAction().equalsIgnoreCase("action.stop.connect")) {
            myBroadcastResponse.onBleDisconnect();
            BreathHomeLog.i(TAG, "BLE stop connect.");
        } else if (intent.getAction().equalsIgnoreCase("action.receive.message")) {
            String msg = intent.getStringExtra("message");

            myBroadcastResponse.onReceiveBleMsg(msg);
            BreathHomeLog.i(TAG, "Receive msg from BLe:" + intent.getStringExtra("message"));
        }
    }
}
