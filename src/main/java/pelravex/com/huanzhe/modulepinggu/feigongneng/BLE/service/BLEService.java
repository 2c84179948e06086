/*
 * Runs as a started, unbound Android service that takes messages from the shared
 * BluetoothController through its Handler and turns each one into a broadcast Intent, so other
 * components can react to scan results, connection changes, received text and disconnects. onStart
 * must run first, because it sets bleCtrl and registers the handler with the controller.
 */
package pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.service;

import static pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.utils.ConstantUtils.*;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.controller.BluetoothController;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.utils.BreathHomeLog;

// 把蓝牙控制器的消息转成广播发出去
public class BLEService extends Service {

	BluetoothController bleCtrl;


	@Override
	public IBinder onBind(Intent intent) {
		// Returns null, so no client can bind and the service is used only through start requests.
		return null;
	}

	public void onStart(Intent intent, int startId) {
		bleCtrl = BluetoothController.getInstance();
		// This runs on every start request; the stop-scan case below relies on bleCtrl having been
		// set here.
		bleCtrl.setServiceHandler(handler);
	}

	public boolean stopService(Intent name) {
		BreathHomeLog.i("BLEService","BLEService has stoped");
		return super.stopService(name);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		BreathHomeLog.i("BLEService","BLEService has Destroyed");
	}

	/**
	 * The handler is created together with the service, so it binds to the main thread's Looper,
	 * where services are built. msg.obj must have the type that each case casts it to, or a
	 * ClassCastException is thrown.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case BLE_STOP_SCAN_BLE:
					bleCtrl.stopScanBLE();
					break;

				case BLE_UPDATE_BLE_LIST:
					Intent intent =new Intent(ACTION_UPDATE_DEVICE_LIST);
					BluetoothDevice  dev=   (BluetoothDevice) msg.obj;
					intent.putExtra("name",dev.getName());
					intent.putExtra("address",dev.getAddress());
					sendBroadcast(intent);
					break;

				case BLE_CONNECTED_STATE_CHANGE:
					// Only the name and address are copied into a fresh Bundle, so the broadcast
					// carries just those two extras.
					Bundle  bundle = (Bundle) msg.obj;
					String  address = bundle.getString("address");
					String  deviceName = bundle.getString("name");
					Bundle  mBundle = new Bundle();
					mBundle.putString("address", address);
					mBundle.putString("name", deviceName);
					Intent  mIntent = new Intent(ACTION_CONNECTED_ONE_DEVICE);
					mIntent.putExtras(mBundle);
					sendBroadcast(mIntent);
					break;

				case BLE_RECEIVE_MSG_FROM_BLE:

					String  str = (String) msg.obj;
					Intent  Intent = new Intent(ACTION_RECEIVE_MESSAGE_FROM_DEVICE);
					Intent.putExtra("message", str);
					sendBroadcast(Intent);
					break;

				case  BLE_STOP_CONNECT:
					Intent stopConnectIntent = new Intent(ACTION_STOP_CONNECT);
					sendBroadcast(stopConnectIntent);
					break;
			}
		};
	};
}
