package pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.bean;

/**
 * An answer of the meter maker's service: its result code and message and the object asked for.
 */
public class ReturnBean<T> extends BaseBean {
    private static final long serialVersionUID = 1L;
    private String code;
    private String msg;
    private T object;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getObject() {
        return object;
    }
}
