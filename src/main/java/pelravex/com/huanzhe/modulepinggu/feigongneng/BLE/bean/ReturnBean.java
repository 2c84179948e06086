package pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.bean;

/**
 * An answer of the meter maker's service: the object asked for.
 */
public class ReturnBean<T> extends BaseBean {
    private static final long serialVersionUID = 1L;
    /**
     * HttpManager.get returns null when this is null, so a non-null ReturnBean always carries an
     * object.
     */
    private T object;

    public T getObject() {
        return object;
    }
}
