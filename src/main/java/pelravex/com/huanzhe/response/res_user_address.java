package pelravex.com.huanzhe.response;

import java.util.List;

/**
 * The reply of /sys/area/selectChildById: "0" in type, and in info the areas one level below the
 * id that was sent (the provinces below the top).
 */
public class res_user_address {
    /**
     * Success shows here as "0" in type, not in a success field.
     */
    private String type;
    private List<InfoBean> info;

    public String getType() {
        return type;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
