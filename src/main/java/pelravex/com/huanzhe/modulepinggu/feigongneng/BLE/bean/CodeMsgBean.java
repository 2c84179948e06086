package pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.bean;

/**
 * The code that the maker's service gives for a firmware version, exchanged for an access token.
 */
public class CodeMsgBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    /**
     * Gson fills this from the answer's JSON, so it has no setter.
     */
    private String code;

    public String getCode() {
        return code;
    }
}
