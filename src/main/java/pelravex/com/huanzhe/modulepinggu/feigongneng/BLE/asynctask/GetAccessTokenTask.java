/*
 * Fetches a ReturnBean of BaseMsgBean, the bean that carries the access token, on a background
 * thread and delivers it to an AsyncResponse on the main thread. doInBackground checks
 * connectivity and calls HttpManager.getBaseMsg. onPostExecute turns a null result into
 * onDataReceivedFailed.
 */
package pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.bean.BaseMsgBean;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.bean.ReturnBean;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.http.HttpManager;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.utils.BreathHomeLog;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.utils.NetworkUtil;

/**
 * 异步线程请求Access Token并返回结果
 */

public class GetAccessTokenTask extends AsyncTask<String,Void,ReturnBean<BaseMsgBean>>{
    private static final String TAG = "Network";
    private Context context;

    public GetAccessTokenTask(Context context) {
        this.context = context;
    }

    //创建接口对象
    public AsyncResponse<ReturnBean<BaseMsgBean>> asyncResponse = null;

    // 设置接收异步结果的回调
    public void setAsyncResponse(AsyncResponse<ReturnBean<BaseMsgBean>> asyncInterface){
        // Must be called before execute, since onPostExecute invokes the callback with no null
        // check.
        asyncResponse = asyncInterface;
    }


    @Override
    protected ReturnBean<BaseMsgBean> doInBackground(String... params) {
        // 检查网络连接状态
        if(NetworkUtil.isNetworkConnected(context)){
            // Expects at least two params, passed through in order; with fewer,
            // ArrayIndexOutOfBoundsException is thrown on the background thread.
            return HttpManager.getBaseMsg(params[0],params[1]);

        }else {
            // With no network null is returned, and onPostExecute reports the failure on the main
            // thread.
            BreathHomeLog.d(TAG,"Error Code:40101   Network is disconnected");
        }
        return null;
    }

    @Override
    protected void onPostExecute(ReturnBean<BaseMsgBean> bean) {
        // 将结果交给回调处理
        if(bean!=null){
            asyncResponse.onDataReceivedSuccess(bean);
        }else {
            // Null here covers both the offline case and a null result from HttpManager; the
            // callback cannot tell them apart.
            asyncResponse.onDataReceivedFailed();
        }
    }
}
