/*
 * Wraps the Android Bluetooth LE API for one device at a time: it scans for named devices, opens a
 * GATT connection, finds the data characteristic and writes to it. Results reach the Handler given
 * to setServiceHandler as Message codes: 2 for a scanned device, 3 for connected with a name and
 * address Bundle, 4 for a received string and 5 for a disconnect. initBLE or isSupportBLE must set
 * the adapter before any scan, connect or state call. write works only after findService has
 * stored the characteristic. The GATT handle and the characteristic are static and shared.
 */
package pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.controller;

import android.annotation.TargetApi;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.List;

import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.bean.BluetoothDeviceBean;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.utils.ConvertUtils;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BluetoothController {
	private final static String TAG = BluetoothController.class.getSimpleName(); // 类名
	private static BluetoothController instance; // 蓝牙业务逻辑对象
	private Application application = null; // 应用程序
	private BluetoothAdapter bleAdapter; // 系统的蓝牙对象
	private String deviceName;
	private String deviceAddress; // 周围蓝牙设备的地址
	private Handler serviceHandler;// 回调结果，交给serviceHandler处理



	private onGattNoneListener onGattNoneListener;

	public interface onGattNoneListener {
		public void onGattNone();
	}

	public void setOnGattNoneListener(onGattNoneListener onGattNoneListener) {
		this.onGattNoneListener = onGattNoneListener;
	}

	private BluetoothController() {
	}

	private BluetoothController(Application application) {
		this.application = application;
	}

	//返回蓝牙管理对象
	public static BluetoothController getInstance() {
		if (instance == null) {
			instance = new BluetoothController();
		}
		return instance;
	}

	//返回蓝牙管理对象
	public static BluetoothController getInstance(Application application) {
		if (instance == null) {
			instance = new BluetoothController(application);
		}
		return instance;
	}

	/**
	 * 初始化 蓝牙
	 */
	public boolean initBLE() {
		// 检查设备上是否支持BLE
		if (!application.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
			return false;
		}
		// 初始化蓝牙适配器
		final BluetoothManager bluetoothManager = (BluetoothManager) application.getSystemService(application.BLUETOOTH_SERVICE);
		// Stores the adapter that every scan, connect and state method uses; isSupportBLE sets it
		// the same way, so either call can come first.
		bleAdapter = bluetoothManager.getAdapter();
		// 检查该设备是否支持蓝牙
		if (bleAdapter == null) {
			return false;
		}
		return true;
	}

	/**
	 * 判断该设备是否支持蓝牙
	 */
	public boolean isSupportBLE() {
		// 检查设备上是否支持BLE
		if (!application.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
			return false;
		}
		// 初始化蓝牙适配器
		final BluetoothManager bluetoothManager = (BluetoothManager) application.getSystemService(application.BLUETOOTH_SERVICE);
		bleAdapter = bluetoothManager.getAdapter();
		// 检查该设备是否支持蓝牙
		if (bleAdapter == null) {
			return false;
		}

		return true;
	}

	public void setServiceHandler(Handler serviceHandler) {
		this.serviceHandler = serviceHandler;
	}

	/**
	 * 开始搜索周边蓝牙设备
	 */
	public void startScanBLE() {
		// Found devices arrive through bLeScanCallback, and stopScanBLE must pass that same
		// callback object to end this scan.
		bleAdapter.startLeScan(bLeScanCallback);
	}

	/**
	 * 停止搜索周边蓝牙设备
	 */
	public void stopScanBLE() {
		bleAdapter.stopLeScan(bLeScanCallback);
	}

	/**
	 * 停止连接BLe
	 */
	public void stopConnectBLe() {
		// Clearing bleGatt makes a later connect skip its teardown and makes write return false.
		if (bleGatt != null) {
			bleGatt.disconnect();
			bleGatt.close();
			bleGatt = null;
		}
	}

	/**
	 * 停止ble
	 */
	public void stopBle() {
		bleAdapter.disable();
	}

	/**
	 * 判断蓝牙是否打开
	 */
	public boolean isBleOpen() {
		return bleAdapter.isEnabled();
	}

	/**
	 * 连接蓝牙
	 */
	public void connect(BluetoothDeviceBean bean) {
		// 打开蓝牙适配器
		bleAdapter.enable();

		// Kept so the STATE_CONNECTED callback can put them in the Bundle for message 3.
		deviceAddress = bean.getAddress();
		deviceName = bean.getName();

		final BluetoothDevice bleDevice = bleAdapter.getRemoteDevice(bean.getAddress());

		// An earlier connection is torn down first, and then the calling thread sleeps one second
		// before the new connectGatt. Call this off the main thread.
		if (bleGatt != null) {
			bleGatt.close();
			bleGatt.disconnect();
			bleGatt = null;

			try {
				new Thread();
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// autoConnect is false, so the stack makes one direct connection attempt, and the outcome
		// arrives in onConnectionStateChange.
		bleGatt = bleDevice.connectGatt(application, false, bleGattCallback);

	}

	/**
	 * Returns false until findService has stored the characteristic or while no connection is
	 * open; otherwise it returns whether writeCharacteristic queued the write.
	 */
	public boolean write(byte[] value) {

		if (bleGattCharacteristic == null) {
			return false;
		}

		if (bleGatt == null) {
			return false;
		}

		bleGattCharacteristic.setValue(value);
		try {
			return bleGatt.writeCharacteristic(bleGattCharacteristic);
		} catch (Exception e) {
			Log.d("DeadObjectException", Log.getStackTraceString(e.getCause().getCause()));
			return false;
		}
	}

	/**
	 * Same checks as the byte version, but any exception from the write reaches the caller.
	 */
	public boolean write(String value) {

		if (bleGattCharacteristic == null) {
			return false;
		}

		if (bleGatt == null) {
			return false;
		}

		bleGattCharacteristic.setValue(value);
		return bleGatt.writeCharacteristic(bleGattCharacteristic);
	}

	/**
	 * 用于搜索回调结果
	 */
	BluetoothAdapter.LeScanCallback bLeScanCallback = new BluetoothAdapter.LeScanCallback() {

		@Override
		public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] bytes) {
			String deviceName = bluetoothDevice.getName();

			// Devices with no name or an empty name are dropped, and nothing is sent until
			// setServiceHandler has been called. msg.obj is the BluetoothDevice itself.
			if (deviceName != null && serviceHandler != null && !deviceName.isEmpty()) {
				Message msg = new Message();
				msg.what = 2;
				msg.obj = bluetoothDevice;
				serviceHandler.sendMessage(msg);
			}
		}
	};
	/**
	 * Shared across instances; onConnectionStateChange clears both on disconnect, so write returns
	 * false until the next connection finds the characteristic again.
	 */
	static BluetoothGattCharacteristic bleGattCharacteristic;
	static BluetoothGatt bleGatt;

	
	
	
	
	
	/**
	 * 用于连接蓝牙的回调状态，如连接，断开连接，接受蓝牙数据等
	 */
	public BluetoothGattCallback bleGattCallback = new BluetoothGattCallback() {
		/**
		 * 收到蓝牙的返回值
		 */
		@Override
		public void onCharacteristicChanged(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
			// GATT callbacks run off the main thread, so the result is posted to serviceHandler.
			// The raw bytes go through byteToHexString and then toStringHex, and the resulting
			// string is sent as message 4.
			byte[] value = bluetoothGattCharacteristic.getValue();
			if (serviceHandler != null) {
				// 发送消息到主线程
				Message msg = new Message();
				msg.what = 4;
				String bleResult = ConvertUtils.getInstance().byteToHexString(value);
				String result = ConvertUtils.getInstance().toStringHex(bleResult);
				msg.obj = result;
				serviceHandler.sendMessage(msg);
				Log.i(TAG, TAG + " receive Msg:" + ConvertUtils.getInstance().toStringHex(ConvertUtils.getInstance().byteToHexString(value)));
			} else {
				Log.i(TAG, "ServiceHandler is null!");
			}
		}

		/**
		 * 蓝牙连接状态的回调监听
		 */
		@Override
		public void onConnectionStateChange(BluetoothGatt bluetoothGatt, int i, int newState) {
			// A disconnect or a failed connection clears both static fields and sends message 5,
			// so serviceHandler must already be set.
			if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				bleGatt.close();
				bleGatt.disconnect();
				bleGatt = null;
				bleGattCharacteristic = null;
				serviceHandler.sendEmptyMessage(5);
				Log.i(TAG, "BLE state changes! Disconnect or can't connect");

			} else if (newState == BluetoothProfile.STATE_CONNECTED) {
				// Message 3 goes out before service discovery starts, so a receiver of it cannot
				// write yet. Writes work only after onServicesDiscovered has run findService.
				Message msg = new Message();
				msg.what = 3;
				// 将设备名和地址，用自定义对象封装起来
				Bundle bundle = new Bundle();
				bundle.putString("address", deviceAddress);
				bundle.putString("name", deviceName);
				msg.obj = bundle;
				serviceHandler.sendMessage(msg);
				// 连接上了蓝牙，开启服务搜索
				bluetoothGatt.discoverServices();
				Log.i(TAG, "BLE state changes! Connect successful!");
			} else {
				// Other states, such as connecting or disconnecting, close the handle passed in
				// but leave bleGatt set.
				bluetoothGatt.disconnect();
				bluetoothGatt.close();
			}
		}

		/**
		 * 蓝牙服务回调监听
		 */
		@Override
		public void onServicesDiscovered(BluetoothGatt bluetoothGatt, int i) {
			findService(bluetoothGatt.getServices());
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, int i) {
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, int i) {
		}

		@Override
		public void onDescriptorRead(BluetoothGatt bluetoothGatt, BluetoothGattDescriptor bluetoothGattDescriptor, int i) {
		}

		@Override
		public void onDescriptorWrite(BluetoothGatt bluetoothGatt, BluetoothGattDescriptor bluetoothGattDescriptor, int i) {
		}

		@Override
		public void onReliableWriteCompleted(BluetoothGatt bluetoothGatt, int i) {
		}

		@Override
		public void onReadRemoteRssi(BluetoothGatt bluetoothGatt, int i, int i1) {
		}
	};

	/**
	 * 解析蓝牙的Service
	 */
	public void findService(List<BluetoothGattService> gattServices) {
		// An empty list means the device exposed no services; the connection is then dropped and
		// onGattNoneListener is told.
		if (gattServices.size() != 0) {
			for (BluetoothGattService gattService : gattServices) {
				// Only the first service with this UUID is examined, and within it only the first
				// characteristic with the second UUID is kept.
				String uuid = gattService.getUuid().toString();
				if (uuid.equalsIgnoreCase("0000ffe0-0000-1000-8000-00805f9b34fb")) {
					List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
					for (BluetoothGattCharacteristic bluetoothGattCharacteristic : gattCharacteristics) {
						if (bluetoothGattCharacteristic.getUuid().toString().equalsIgnoreCase("0000ffe1-0000-1000-8000-00805f9b34fb")) {
							bleGattCharacteristic = bluetoothGattCharacteristic;
							break;
						}
					}
					// 只处理第一个匹配的服务
					break;
				}
			}
			// If no ffe1 characteristic was found, notification is not enabled.
			if (bleGattCharacteristic != null) {
				// Turns on local notifications, so changes to this characteristic reach
				// onCharacteristicChanged.
				bleGatt.setCharacteristicNotification(bleGattCharacteristic, true);
			}
		} else {
			stopConnectBLe();
			if (onGattNoneListener != null)
				onGattNoneListener.onGattNone();
		}

	}


}
