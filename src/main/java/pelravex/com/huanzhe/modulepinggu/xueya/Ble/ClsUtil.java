package pelravex.com.huanzhe.modulepinggu.xueya.Ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * Pairs with a cuff by its address, answering the pairing request with the cuff's pin.
 */
public class ClsUtil {

    public static boolean pair(String address, String pin) throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Discovery is stopped first, since a running scan slows bonding.
        adapter.cancelDiscovery();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        // The pin is set before bonding starts, so the pairing request is answered with it.
        device.setPin(pin.getBytes("UTF-8"));
        return device.createBond();
    }
}
