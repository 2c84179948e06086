package pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.bean;

/**
 * The access token of the maker's service.
 */
public class BaseMsgBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    /**
     * Gson fills this from the service's JSON by reflection, so it has no setter.
     */
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
