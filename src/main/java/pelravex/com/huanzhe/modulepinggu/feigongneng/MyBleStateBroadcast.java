/*
 * Subclass of BleStateBroadcast whose two overrides only call the parent, so it behaves exactly
 * like the parent receiver.
 */
package pelravex.com.huanzhe.modulepinggu.feigongneng;

import android.content.Context;
import android.content.Intent;

import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.broadreceiver.BleStateBroadcast;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.broadreceiver.BroadcastResponse;

public class MyBleStateBroadcast extends BleStateBroadcast {

    @Override
    public void setMyBroadcastResponse(BroadcastResponse broadcastResponse) {
        super.setMyBroadcastResponse(broadcastResponse);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }
}
