/*
 * Requests a code bean for one input string, passed to HttpManager.getCodeMsg, on a background
 * thread and reports the outcome to an AsyncResponse on the main thread. The improved firmware
 * task passes the device version in this position.
 */
package pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.bean.CodeMsgBean;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.bean.ReturnBean;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.http.HttpManager;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.utils.BreathHomeLog;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.utils.NetworkUtil;

/**
 * 异步线程请求获取CODE并返回结果
 */
public class GetCodeTask extends AsyncTask<String,Void,ReturnBean<CodeMsgBean>>{
    private static final String TAG = "Network";
    private Context context;

    public GetCodeTask(Context context) {
        this.context = context;
    }

    //创建接口对象
    public AsyncResponse<ReturnBean<CodeMsgBean>> asyncResponse = null;

    // 设置接收异步结果的回调
    public void setAsyncResponse(AsyncResponse<ReturnBean<CodeMsgBean>> asyncInterface){
        // Required before execute, because onPostExecute calls asyncResponse without a null check.
        asyncResponse = asyncInterface;
    }


    @Override
    protected ReturnBean<CodeMsgBean> doInBackground(String... params) {
        // 检查网络连接状态
        if(NetworkUtil.isNetworkConnected(context)){
            // Only params[0] is read; extra params are ignored, and an empty array throws.
            return HttpManager.getCodeMsg(params[0]);
        }else {
            // onPostExecute reports the failure on the main thread after null is returned.
            BreathHomeLog.d(TAG,"Error Code:40101   Network is disconnected");
        }
        return null;
    }

    @Override
    protected void onPostExecute(ReturnBean<CodeMsgBean> bean) {
        // 将结果交给回调处理
        if(bean!=null){
            asyncResponse.onDataReceivedSuccess(bean);
        }else {
            // onDataReceivedAndDefaultData is never called by this task; only success and failure
            // are reported.
            asyncResponse.onDataReceivedFailed();
        }
    }

}
