/*
 * Background task that requests a firmware code for a device version through
 * HttpManager.getCodeMsg. doInBackground stores params[0] as commandCode and params[1] as
 * bleVersion before getCode reads the version. When offline, the listener's onCodeReceivedFailed
 * is invoked directly, so it runs on the background thread, not the UI thread.
 */
package pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.bean.CodeMsgBean;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.bean.ReturnBean;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.controller.BluetoothController;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.http.HttpManager;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.utils.BreathHomeLog;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.utils.NetworkUtil;

/**
 * 硬件系统自动升级任务，获取CODE
 */
public class UpdateProgramImprovedTask extends AsyncTask<String, Void, Void> {

    private final static String TAG = "UpdateProgramImprovedTask";
    private Context mcontext;
    private String commandCode;
    private String bleVersion;
    private String AccessToken;

    /**
     * controller
     */
    private BluetoothController mBluetoothController;

    /**
     * 升级包内容
     */
    private String updateProgram;

    public UpdateProgramImprovedTask(Context context, BluetoothController mBluetoothController) {
        this.mcontext = context;
        this.mBluetoothController = mBluetoothController;
        singleExecutorService = Executors.newSingleThreadExecutor();
    }

    public interface UpdateProgramTaskResponse {
        /**
         * 返回获取code失败
         */
        void onCodeReceivedFailed();
    }


    private ExecutorService singleExecutorService;

    private UpdateProgramTaskResponse mUpdateProgramTaskResponse;

    /**
     * Set before execute: getCode calls the listener without a null check when offline.
     */
    public void setmUpdateProgramTaskResponse(UpdateProgramTaskResponse mUpdateProgramTaskResponse) {
        this.mUpdateProgramTaskResponse = mUpdateProgramTaskResponse;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }


    @Override
    protected Void doInBackground(String... params) {
        commandCode = params[0];
        // Needs two params; with only one, the index throws before any request is made.
        bleVersion = params[1];
        // No success callback exists: the task's Void result is null and a fetched code is not
        // passed on, so the caller only hears about the offline case.
        getCode();

        return null;
    }

    /**
     * 获取系统更新固件Code
     */
    private ReturnBean<CodeMsgBean> getCode() {
        if (NetworkUtil.isNetworkConnected(mcontext)) {
            return HttpManager.getCodeMsg(bleVersion);
        } else {
            // Unlike GetBleUpdateProgramImprovedTask, nothing posts to the main thread here, so a
            // listener that touches views must switch threads itself.
            mUpdateProgramTaskResponse.onCodeReceivedFailed();
            BreathHomeLog.e(TAG, "Error Code:40101   Network is disconnected");
        }
        return null;
    }

}
