/*
 * Singleton that registers receivers for action names on one Context and sends broadcasts limited
 * to this app's package, so a service and activities in the same app can pass short string
 * results. receiverMap remembers which receiver was registered for each action, so destroy can
 * unregister by action name.
 */
package pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.broadreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashMap;
import java.util.Map;

import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.utils.BreathHomeLog;

/**
 * 广播
 * 用于在service与activity之间传递数据
 */
public class BroadcastManager {
	private static BroadcastManager instance;
	private Context mContext;

	// 存放广播列表
	private Map<String, BroadcastReceiver> receiverMap;

	private BroadcastManager(Context context) {
		mContext = context;
		receiverMap = new HashMap<String, BroadcastReceiver>();
	}

	/**
	 * The Context passed on the first call is kept for the life of the process. Later calls return
	 * the same instance and ignore their argument.
	 */
	public static BroadcastManager getInstance(Context context) {
		if (instance == null) {
			synchronized (BroadcastManager.class) {
				if (instance == null) {
					instance = new BroadcastManager(context);
				}
			}

		}
		return instance;
	}

	/**
	 * 添加一个Action事件接受
	 */
	public void addAction(String action, BroadcastReceiver receiver) {
		try {
			IntentFilter filter = new IntentFilter();
			filter.addAction(action);
			mContext.registerReceiver(receiver, filter);
			// A second registration for the same action replaces the map entry, so destroy for
			// that action only unregisters the newest receiver.
			receiverMap.put(action, receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 添加多个Action事件接受
	 */
	public void addAction(String[] actions, BroadcastReceiver receiver) {

		try {
			IntentFilter filter = new IntentFilter();
			for (String action : actions) {
				filter.addAction(action);
			}
			mContext.registerReceiver(receiver, filter);
			for (String action : actions) {
				receiverMap.put(action, receiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 发送action事件
	 */
	public void sendBroadcast(String action) {
		sendBroadcast(action, "");
	}

	/**
	 * 发送action事件
	 */
	public void sendBroadcast(String action, Object result) {

		try {
			Intent intent = new Intent();
			intent.setAction(action);
			intent.setPackage(mContext.getPackageName());
			// The result is sent as its toString text under the extra "result". A null result
			// throws here, the catch prints the exception, and nothing is sent.
			intent.putExtra("result", result.toString());
			mContext.sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 取消
	 */
	public void destroy(String... actions) {
		try {
			if (receiverMap != null) {
				// If two given actions map to the same receiver, the second unregister throws
				// IllegalArgumentException, which is logged and ends the loop. Pass one action per
				// receiver.
				for (String action : actions) {
					BroadcastReceiver receiver = receiverMap.get(action);
					if (receiver != null)
						mContext.unregisterReceiver(receiver);
				}
			}
		} catch (IllegalArgumentException e) {
			BreathHomeLog.d("Broadcastmanager", e.toString());
		}
	}

}
