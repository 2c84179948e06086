/*
 * Fetches the firmware package as a ReturnBean of String in the background and reports it to an
 * AsyncResponse on the main thread. params[0] and params[1] go to HttpManager.getUpdateProgram;
 * GetBleUpdateProgramImprovedTask passes the version and access token in that position.
 */
package pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.bean.ReturnBean;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.http.HttpManager;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.utils.BreathHomeLog;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.utils.NetworkUtil;

/**
 * 异步线程请求获取硬件系统自动升级固件并返回结果
 */
public class GetBleUpdateProgramTask extends AsyncTask<String,Void,ReturnBean<String>>{
    private static final String TAG = "Network";

    /**
     * Context
     */
    private Context context;

    public GetBleUpdateProgramTask(Context context) {
        this.context = context;
    }

    //创建接口对象
    public AsyncResponse<ReturnBean<String>> asyncResponse = null;

    // 设置接收异步结果的回调
    public void setAsyncResponse(AsyncResponse<ReturnBean<String>> asyncInterface){
        // Set this before execute, because onPostExecute calls it without a null check.
        asyncResponse = asyncInterface;
    }


    @Override
    protected ReturnBean<String> doInBackground(String... params) {
        // 检查网络连接状态
        if(NetworkUtil.isNetworkConnected(context)){
            return HttpManager.getUpdateProgram(params[0], params[1]);
        }else {
            // Null follows, and onPostExecute reports the failure on the main thread.
            BreathHomeLog.d(TAG,"Error Code:40101   Network is disconnected");
        }
        return null;
    }

    @Override
    protected void onPostExecute(ReturnBean<String> bean) {
        // 将结果交给回调处理
        if(bean!=null){
            asyncResponse.onDataReceivedSuccess(bean);
        }else {
            // Failure carries no reason, so being offline and getting a null HTTP result look the
            // same to the callback.
            asyncResponse.onDataReceivedFailed();
        }
    }

}
