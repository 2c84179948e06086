/*
 * Runs the whole firmware-fetch chain in one background task. A code is requested for the device
 * version, the code and version are exchanged for an access token, and the version and token fetch
 * the firmware string. Each stage returns null on failure, so doInBackground logs an error number
 * and posts the matching failure callback through a main-looper Handler; success posts
 * onGetUpdateProgramSuccess the same way. bleVersion is a field set at the start of doInBackground
 * and read by the helper methods, so it must be assigned before they run.
 */
package pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.bean.BaseMsgBean;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.bean.CodeMsgBean;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.bean.ReturnBean;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.controller.BluetoothController;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.http.HttpManager;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.utils.BreathHomeLog;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.utils.NetworkUtil;

/**
 * 获取硬件系统自动升级固件的任务，内聚了获取CODE，ACCESSTOKEN
 */
public class GetBleUpdateProgramImprovedTask extends AsyncTask<String, Void, ReturnBean<String>> {


    private final static String TAG = "GetBleUpdateProgramImprovedTask";
    private Context mcontext;
    private String bleVersion;

    private getUpdateProgramTaskResponse mGetUpdateProgramTaskResponse;
    /**
     * Bound to the main looper, so listener methods run on the UI thread even though
     * doInBackground is the one posting them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());


    public GetBleUpdateProgramImprovedTask(Context context, BluetoothController mBluetoothController) {
        this.mcontext = context;
    }

    public interface getUpdateProgramTaskResponse {
        /**
         * 返回网络错误
         */
        void onNetworkFailed();

        /**
         * 返回获取code失败
         */
        void onCodeReceivedFailed();

        /**
         * 返回获取AccessToken失败
         */
        void onAccessTokenReceivedFailed();

        /**
         * 返回获取UpdateProgram成功
         */
        void onGetUpdateProgramSuccess(String returnBean);

        /**
         * 返回获取UpdateProgram失败
         */
        void onGetUpdateProgramFailed();
    }


    /**
     * Must be set before execute: the method references built on this field throw
     * NullPointerException on the background thread as soon as they are created if it is null.
     */
    public void setmUpdateProgramTaskResponse(getUpdateProgramTaskResponse mGetUpdateProgramTaskResponse) {
        this.mGetUpdateProgramTaskResponse = mGetUpdateProgramTaskResponse;

    }


    @Override
    protected ReturnBean<String> doInBackground(String... params) {
        bleVersion = params[0];
        ReturnBean<CodeMsgBean> returnBeans = getCode();
        if (null == returnBeans) {
            // Example: being offline at the first stage gives two callbacks in order,
            // onNetworkFailed from getCode and then onCodeReceivedFailed here, plus two error
            // logs.
            hintErrorCode(40004);
            // Callbacks are posted to the main thread; onPostExecute is not overridden, so the
            // returned bean is never delivered anywhere else.
            mainHandler.post(mGetUpdateProgramTaskResponse::onCodeReceivedFailed);
            return null;
        } else {
            // A non-null bean is taken to carry a CodeMsgBean; its code and bleVersion feed the
            // token request.
            ReturnBean<BaseMsgBean> returnBeanReturnBean = getBaseMsg(returnBeans.getObject().getCode());
            if (null == returnBeanReturnBean) {
                hintErrorCode(40005);
                mainHandler.post(mGetUpdateProgramTaskResponse::onAccessTokenReceivedFailed);
                return null;
            } else {
                // Only bleVersion and the token from the previous stage's BaseMsgBean go to the
                // firmware request.
                ReturnBean<String> FirmWareBean = getUpdateProgram(bleVersion, returnBeanReturnBean.getObject().getAccess_token());
                if (null == FirmWareBean) {
                    hintErrorCode(40003);
                    mainHandler.post(mGetUpdateProgramTaskResponse::onGetUpdateProgramFailed);
                    return null;
                } else {
                    // FirmWareBean is effectively final, so the lambda can capture it; getObject
                    // is read only when the posted runnable runs on the main thread.
                    mainHandler.post(() -> mGetUpdateProgramTaskResponse.onGetUpdateProgramSuccess(FirmWareBean.getObject()));
                    return FirmWareBean;
                }
            }
        }
    }

    /**
     * 获取系统更新固件Code
     */
    private ReturnBean<CodeMsgBean> getCode() {
        // Returns null after posting onNetworkFailed when offline; a null from HttpManager also
        // reaches the caller as null, but with no network callback.
        if (NetworkUtil.isNetworkConnected(mcontext)) {
            return HttpManager.getCodeMsg(bleVersion);
        } else {
            mainHandler.post(mGetUpdateProgramTaskResponse::onNetworkFailed);
            BreathHomeLog.e(TAG, "Error Code:40101   Network is disconnected");
        }
        return null;
    }

    /**
     * 获取系统更新固件AccessToken
     */
    private ReturnBean<BaseMsgBean> getBaseMsg(String code) {
        if (NetworkUtil.isNetworkConnected(mcontext)) {
            return HttpManager.getBaseMsg(bleVersion, code);
        } else {
            mainHandler.post(mGetUpdateProgramTaskResponse::onNetworkFailed);
            BreathHomeLog.d(TAG, "Error Code:40101   Network is disconnected");
            return null;
        }
    }

    /**
     * 获取硬件系统自动升级固件
     */
    private ReturnBean<String> getUpdateProgram(String version, String accessToken) {
        if (NetworkUtil.isNetworkConnected(mcontext)) {
            return HttpManager.getUpdateProgram(version, accessToken);
        } else {
            mainHandler.post(mGetUpdateProgramTaskResponse::onNetworkFailed);
            BreathHomeLog.d(TAG, "Error Code:40101   Network is disconnected");
        }
        return null;
    }

    /**
     * Only logs; the numbers 40004, 40005 and 40003 tell which stage failed: code, token and
     * firmware.
     */
    private void hintErrorCode(int errorCode) {
        BreathHomeLog.e(TAG, "Error Code:" + errorCode);
    }

}
