package pelravex.com.huanzhe.moudledoctor.bean;

/**
 * Reply of binding or unbinding a device: type "0" on success, "1" on failure, and the message.
 */
public class DeviceBean {
    private String type;
    private String msg;

    /**
     * Compared as the string "0", not as a number.
     */
    public String getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }
}
