package pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.asynctask;

/**
 * 异步多线程-对结果的响应（回调接口）
 */
public interface AsyncResponse<T> {

    /**
     * 网络请求返回数据后执行接口
     *
     * @param data
     */
    void onDataReceivedSuccess(T data);

    /**
     * 网络请求返回数据失败后执行接口
     */
    void onDataReceivedFailed();

    /**
     * 初始化默认数据
     *
     * @param data
     */
    void onDataReceivedAndDefaultData(T data);


}
