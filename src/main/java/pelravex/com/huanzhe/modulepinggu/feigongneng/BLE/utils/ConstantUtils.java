/*
 * Constants shared by the BLE layer: the GATT UUIDs, the Handler message codes that BLEService
 * switches on, the broadcast actions it sends, command strings and numeric error codes.
 */
package pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.utils;

public class ConstantUtils {
	//蓝牙服务的uuid
	public static final String UUID_SERVER = "0000ffe0-0000-1000-8000-00805f9b34fb";
	//蓝牙通道的uuid
	public static final String UUID_NOTIFY = "0000ffe1-0000-1000-8000-00805f9b34fb";
	
	//发送启动和关闭业务的消息
	public static final int BLE_STOP_SCAN_BLE = 1;//关闭蓝牙扫描
	public static final int BLE_UPDATE_BLE_LIST = 2;//更新蓝牙设备列表
	public static final int BLE_CONNECTED_STATE_CHANGE  = 3;//蓝牙连接状态变化
	/**
	 * BLEService expects msg.obj to be the received String for code 4, and it reads no payload for
	 * code 5.
	 */
	public static final int BLE_RECEIVE_MSG_FROM_BLE = 4;
	public static final int BLE_STOP_CONNECT = 5;
	//发送的广播
	public static final String ACTION_UPDATE_DEVICE_LIST="action.update.device.list";//更新蓝牙设备列表
	public static final String ACTION_CONNECTED_ONE_DEVICE = "action.connected.one.device";//连接上其中的一个设备
	public static final String ACTION_RECEIVE_MESSAGE_FROM_DEVICE = "action.receive.message";//收到蓝牙设备透传过来的数据
	/**
	 * BLEService broadcasts this action with no extras.
	 */
	public static final String ACTION_STOP_CONNECT = "action.stop.connect";

	public static final String BLE_COMMAND_MATCH_BLE = "#db_sk_b1_ip";
	public static final String BLE_COMMAND_RECEIVE_DATA = "#db_sk_report_info_b1";
	public static final String BLE_COMMAND_UPDATE_DEVCIE_VERSION = "#db_sk_update";
	/**
	 * Codes 40001 to 40007 run consecutively and 40101 stands apart; each value must stay unique.
	 */
	public static final int ERROR_CODE_NULL_BLEDETECTBEAN = 40001;
	public static final int ERROR_CODE_NULL_BLUETOOTHCONTROLLER = 40002;
	public static final int ERROR_CODE_NULL_BLEUPDATEPROGRAM = 40003;
	public static final int ERROR_CODE_NULL_CODE = 40004;
	public static final int ERROR_CODE_NULL_ACCESS_TOKEN = 40005;
	public static final int ERROR_CODE_NULL_CURRENT_BLEVERSION = 40006;
	public static final int ERROR_CODE_NULL_UPDATE_PROGRAM = 40007;
	public static final int ERROR_CODE_NETWORK_ERROR = 40101;
}
