package pelravex.com.huanzhe.modulepinggu.xueya.Ble;

/**
 * What went wrong with the cuff; the error codes are the ones its error frame carries.
 */
public enum ExceptionType {
    TYPE_NO_AVAILABLE_BT("本机没有可用的蓝牙"),
    TYPE_NOT_CONNECTED("血压计未连接，请打开血压计稍候再试"),
    TYPE_CONNECT_DISRUPTED("与血压计的连接已断开"),
    TYPE_MEASURE_ERROR_0("测量失败，请重新测量"),
    TYPE_MEASURE_ERROR_2("袖带佩戴过松或漏气，请重新佩戴后测量"),
    TYPE_MEASURE_ERROR_4("测量中请保持安静，不要说话或移动"),
    TYPE_MEASURE_ERROR_5("袖带压力过高，请重新测量"),
    TYPE_MEASURE_ERROR_6("未测到脉搏，请重新佩戴后测量"),
    TYPE_MEASURE_ERROR_7("血压计电量不足，请更换电池");

    /**
     * This becomes the MeasureException's message; it is package-private, so outside code reads it
     * through getMessage.
     */
    final String message;

    ExceptionType(String message) {
        this.message = message;
    }
}
