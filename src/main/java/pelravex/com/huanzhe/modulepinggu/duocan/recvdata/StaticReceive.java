/*
 * Bridges the monitor library's callbacks to the measuring screen. Each handled reading becomes a
 * Message on the static handler set by setmHandler. The what field tells the kind of reading, and
 * arg1, arg2, obj and a Bundle carry the values. Readings are posted to that handler, so the
 * screen handles them on the handler's thread. With no handler set, messages are dropped.
 * Callbacks with empty bodies are ignored.
 */
package pelravex.com.huanzhe.modulepinggu.duocan.recvdata;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.fennolor.SpotCheck.ISpotCheckCallBack;
import com.fennolor.base.BaseDate.ECGData;
import com.fennolor.base.BaseDate.Wave;

import java.util.List;

import pelravex.com.huanzhe.modulepinggu.duocan.bluetooth.MyBluetooth;

/**
 * Turns the monitor's readings into the messages that the measuring screen's handler takes: 515
 * SpO2, 517 temperature, 519 link lost, 520 powered off, 521 ECG state and result, 522 NIBP
 * state, 523 cuff pressure, 524 NIBP result, 525 ECG samples.
 */
public class StaticReceive implements ISpotCheckCallBack {
    /**
     * Static, so every StaticReceive, including the one each ReceiveService start builds, sends to
     * the handler registered last; setting null stops delivery.
     */
    private static Handler mHandler;

    public static void setmHandler(Handler handler) {
        mHandler = handler;
    }

    private static void send(int what, int arg1, int arg2, Object obj, Bundle data) {
        // Read once into a local, so the handler checked for null is the one used even if it is
        // cleared meanwhile.
        Handler h = mHandler;
        if (h == null) {
            return;
        }
        Message msg = h.obtainMessage(what, arg1, arg2, obj);
        if (data != null) {
            msg.setData(data);
        }
        h.sendMessage(msg);
    }

    @Override
    public void OnConnectLose() {
        // Clears the shared flag, so a later ReceiveService start builds no threads on the lost
        // link.
        MyBluetooth.isConnected = false;
        send(519, 0, 0, null, null);
    }

    @Override
    public void OnGetPowerOff() {
        send(520, 0, 0, null, null);
    }

    @Override
    public void OnGetECGAction(int status) {
        // A stop leaves the device in standby; the result comes in its own frame.
        send(521, status == 1 ? 1 : 0, 0, null, null);
    }

    /**
     * Shares 521 with the action callback: arg1 is 0 for stopped, 1 for started and 2 for a
     * result. For a result, arg2 holds the result code and obj holds the heart rate boxed as an
     * Integer.
     */
    @Override
    public void OnGetECGResult(int nResult, int nHR) {
        send(521, 2, nResult, nHR, null);
    }

    @Override
    public void OnGetECGRealTime(ECGData wave, int nCheckCode, boolean bLeadOn, int nBits) {
        Bundle b = new Bundle();
        // The wave goes as obj, and the lead flag goes in the Bundle under the key "bLeadoff".
        b.putBoolean("bLeadoff", bLeadOn);
        send(525, 0, 0, wave, b);
    }

    @Override
    public void OnGetNIBPAction(int bStart) {
        // bStart is passed through as arg1 just as the library gives it.
        send(522, bStart, 0, null, null);
    }

    @Override
    public void OnGetNIBPRealTime(boolean bHeartbeat, int nBldPrs) {
        // arg1 is 1 when a heartbeat is flagged, and arg2 carries the cuff pressure.
        send(523, bHeartbeat ? 1 : 0, nBldPrs, null, null);
    }

    @Override
    public void OnGetNIBPResult(boolean bHR, int nMAP, int nPulse, int nSYS, int nDIA, int nGrade, int nBPErr) {
        Bundle b = new Bundle();
        // Only pulse, systolic, diastolic and the error code are passed on; MAP, grade and bHR are
        // dropped.
        b.putInt("nPulse", nPulse);
        b.putInt("nSYS", nSYS);
        b.putInt("nDIA", nDIA);
        b.putInt("nBPErr", nBPErr);
        send(524, 0, 0, null, b);
    }

    @Override
    public void OnGetSpO2Param(int nSpO2, int nPR, float fPI, boolean bProbe, int nMode) {
        Bundle b = new Bundle();
        // PI and mode are not forwarded.
        b.putBoolean("bProbe", bProbe);
        b.putInt("nSpO2", nSpO2);
        b.putInt("nPR", nPR);
        send(515, 0, 0, null, b);
    }

    @Override
    public void OnGetTmp(boolean bManualStart, boolean bValid, float nTmp, int nUnit, int nResultStatus) {
        Bundle b = new Bundle();
        // The unit and the start and validity flags are not forwarded.
        b.putFloat("nTmp", nTmp);
        b.putInt("nResultStatus", nResultStatus);
        send(517, 0, 0, null, b);
    }

    /**
     * The callbacks from here on have empty bodies, so device versions, statuses, SpO2 waves and
     * glucose readings never reach the screen.
     */
    @Override
    public void OnGetDeviceID(String sDeviceID) {
    }

    @Override
    public void OnGetDeviceVer(int nHWMajor, int nHWMinor, int nSWMajor, int nSWMinor, int nState, int nMode) {
    }

    @Override
    public void OnGetECGVer(int nHWMajor, int nHWMinor, int nSWMajor, int nSWMinor) {
    }

    @Override
    public void onGetECGGain(int nGain, int nPoints) {
    }

    @Override
    public void NIBP_StartStaticAdjusting() {
    }

    @Override
    public void OnGetNIBPStatus(int nStatus, int nHWMajor, int nHWMinor, int nSWMajor, int nSWMinor) {
    }

    @Override
    public void OnGetSpO2Wave(List<Wave> waves) {
    }

    @Override
    public void OnGetSpO2Action(int action) {
    }

    @Override
    public void OnGetSpO2Status(int nStatus, int nHWMajor, int nHWMinor, int nSWMajor, int nSWMinor) {
    }

    @Override
    public void OnGetGLUAction(int action) {
    }

    @Override
    public void OnGetGluStatus(int nStatus, int nHWMajor, int nHWMinor, int nSWMajor, int nSWMinor) {
    }

    @Override
    public void OnGetGlu(float nGlu, int nResultStatus, int nUnit) {
    }

    @Override
    public void OnGetTMPAction(int action) {
    }

    @Override
    public void OnGetTmpStatus(int nStatus, int nHWMajor, int nHWMinor, int nSWMajor, int nSWMinor) {
    }
}
