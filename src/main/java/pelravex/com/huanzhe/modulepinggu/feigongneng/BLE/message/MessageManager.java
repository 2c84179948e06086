/*
 * Sits between the Bluetooth link and the screen. A line read from the meter goes into
 * matchCommandCode, which dispatches on its first field, and any reply goes out through the
 * BluetoothController given to setmBluetoothController. A static field keeps one shared manager.
 * The controller, the person (setHolder) and the listener have to be set before the meter's first
 * command; otherwise the reply is logged and dropped, or no one is told. The record sent to the
 * meter is built once from the person and the version data and is cached until either of them
 * changes.
 */
package pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.message;

import android.content.Context;

import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.bean.BleDetectedBean;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.bean.BleVersionMsgBean;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.bean.HolderBean;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.bean.PefDataFromBleBean;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.controller.BluetoothController;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.utils.BleUtils;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.utils.BreathHomeLog;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.utils.ConstantUtils;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.utils.DateUtils;

/**
 * Answers the lung function meter's commands, one comma-separated line each, the command code
 * first: a match request (#db_sk_b1_ip) gets the person's predicted values and the time; a report
 * (#db_sk_report_info_b1) gets its grades back and goes to the listener; an update notice
 * (#db_sk_update) asks for new firmware.
 */
public class MessageManager {
    private static final String TAG = "MessageManager";
    /**
     * Set by the constructor as well as by getInstance, so the manager built last is the one
     * getInstance returns until destroyMessageManager clears this field.
     */
    private static MessageManager instance;

    private BluetoothController mBluetoothController;
    private HolderBean holder;
    private BleVersionMsgBean bleVersionMsg;
    private ReceiveCommandCodeListener mListener;
    private BleDetectedBean detectBean;

    public interface ReceiveCommandCodeListener {
        /** The meter has taken the person's values and is ready to measure. */
        void matchSuccess();

        /** Whether the meter's firmware differs from the current version. */
        void needUpdateBleProgram(Boolean needUpdate);

        /** A measurement report. */
        void sendDataFromBleDevice(PefDataFromBleBean dfb);
    }

    public MessageManager() {
        instance = this;
    }

    /**
     * The context is not read; the first call creates the manager and every later call returns
     * that same one.
     */
    public static MessageManager getInstance(Context context) {
        if (instance == null) {
            instance = new MessageManager();
        }
        return instance;
    }

    public void setmBluetoothController(BluetoothController mBluetoothController) {
        this.mBluetoothController = mBluetoothController;
    }

    public void setHolder(HolderBean holder) {
        this.holder = holder;
        // Clearing the cached record makes the next command rebuild it from the new person.
        detectBean = null;
    }

    public void setBleVersionmsg(BleVersionMsgBean bleVersionMsg) {
        this.bleVersionMsg = bleVersionMsg;
        // For the same reason, because the version and calibration values in the cached record
        // come from this data.
        detectBean = null;
    }

    public void setmListener(ReceiveCommandCodeListener mListener) {
        this.mListener = mListener;
    }

    /** Forgets the screen, the link and the person; getInstance makes a new manager. */
    public void destroyMessageManager() {
        mListener = null;
        mBluetoothController = null;
        holder = null;
        detectBean = null;
        instance = null;
    }

    /** Handles one whole line from the meter, its "\r\n" included. */
    public void matchCommandCode(StringBuffer source) {
        String[] fields = source.toString().split(",");
        // Any line with fewer than five comma-separated fields is ignored, whatever its code; for
        // example "a,b,c" has three.
        if (fields.length < 5) {
            return;
        }
        // Only the code is trimmed; the other fields keep their spaces, and the last field still
        // ends in "\r\n".
        String code = fields[0].trim();
        if (ConstantUtils.BLE_COMMAND_MATCH_BLE.equals(code)) {
            BleDetectedBean bdb = getDetectBean();
            // With no person set there is no record to send, so the match request is logged and
            // goes unanswered.
            if (bdb == null) {
                BreathHomeLog.e(TAG, "Error Code:" + ConstantUtils.ERROR_CODE_NULL_BLEDETECTBEAN);
                return;
            }
            // BleUtils.firstMatch builds the reply fields from the request and the record; they
            // are joined with commas and written to the meter before the listener hears of the
            // match.
            send(join(BleUtils.firstMatch(fields, bdb)));
            if (mListener != null) {
                mListener.matchSuccess();
                if (bleVersionMsg != null) {
                    // The fourth field (index 3) is compared as exact text with the current
                    // version, so any difference, stray spaces included, reports that an update is
                    // needed.
                    mListener.needUpdateBleProgram(!fields[3].equals(bleVersionMsg.getDeviceCversionB1()));
                }
            }
        } else if (ConstantUtils.BLE_COMMAND_RECEIVE_DATA.equals(code)) {
            // The report is parsed from the whole line, not from the split fields; if translate
            // returns null or no person is set, the line is dropped with no reply and no listener
            // call.
            PefDataFromBleBean bean = BleUtils.translate(source);
            BleDetectedBean bdb = getDetectBean();
            if (bean == null || bdb == null) {
                return;
            }
            // The graded reply goes to the meter before the listener gets the report.
            send(BleUtils.receiveDataCallback(fields, bean, bdb));
            if (mListener != null) {
                mListener.sendDataFromBleDevice(bean);
            }
        } else if (ConstantUtils.BLE_COMMAND_UPDATE_DEVCIE_VERSION.equals(code)) {
            // An update notice sends nothing to the meter and only tells the listener; it too
            // needs five fields to get past the check above.
            if (mListener != null) {
                mListener.needUpdateBleProgram(true);
            }
        }
    }

    /** The person's predicted values with the meter's calibration, as the meter takes them. */
    private BleDetectedBean getDetectBean() {
        // Built only when nothing is cached and a person is set, so this returns null while no
        // person is set. The version fields are copied only if version data is present; otherwise
        // they are left unset.
        if (detectBean == null && holder != null) {
            BleDetectedBean bdb = new BleDetectedBean();
            bdb.setPEF(holder.getPef());
            bdb.setFEV1(holder.getFev1());
            bdb.setFVC(holder.getFvc());
            bdb.setHeight(holder.getHeight());
            bdb.setWeight(holder.getWeight());
            bdb.setGender(holder.getGender());
            bdb.setAge(DateUtils.getAge(holder.getBirthdate()));
            if (bleVersionMsg != null) {
                bdb.setDeviceCversionB1(bleVersionMsg.getDeviceCversionB1());
                // Float.parseFloat throws on text that is not a number and on null; nothing here
                // catches it, so the exception leaves matchCommandCode and detectBean stays unset.
                bdb.setPefCalibration(Float.parseFloat(bleVersionMsg.getPefCalibration()));
                bdb.setFev1Calibration(Float.parseFloat(bleVersionMsg.getFev1Calibration()));
                bdb.setFvcCalibration(Float.parseFloat(bleVersionMsg.getFvcCalibration()));
            }
            detectBean = bdb;
        }
        return detectBean;
    }

    /**
     * Joins with commas and no trailing separator: {"a","b","c"} gives "a,b,c", and an empty array
     * gives an empty string.
     */
    private static String join(String[] fields) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < fields.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(fields[i]);
        }
        return sb.toString();
    }

    /**
     * A null reply is skipped without a log; with no controller the reply is logged and lost, not
     * queued.
     */
    private void send(String reply) {
        if (reply == null) {
            return;
        }
        if (mBluetoothController == null) {
            BreathHomeLog.e(TAG, "Error Code:" + ConstantUtils.ERROR_CODE_NULL_BLUETOOTHCONTROLLER);
            return;
        }
        mBluetoothController.write(reply);
    }
}
