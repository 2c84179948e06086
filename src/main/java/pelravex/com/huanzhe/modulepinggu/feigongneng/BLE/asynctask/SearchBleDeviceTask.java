/*
 * Starts a BLE scan off the main thread if Bluetooth is on. It checks the shared controller
 * instance but scans with the one passed in.
 */
package pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.asynctask;

import android.os.AsyncTask;

import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.controller.BluetoothController;

public class SearchBleDeviceTask extends AsyncTask<Void, Void, String[]> {
    private BluetoothController bluetoothController;

    public SearchBleDeviceTask(BluetoothController bluetoothController) {
        this.bluetoothController = bluetoothController;
    }

    @Override
    protected String[] doInBackground(Void... params) {
        // Any exception from the check or the scan is dropped, and the result is always null.
        try {
            if (BluetoothController.getInstance().isBleOpen()) {
                bluetoothController.startScanBLE();
            }
        } catch (Exception e) {

        }
        return null;
    }
}
