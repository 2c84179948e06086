package pelravex.com.huanzhe.module_hnlgb.bean;

/**
 * Reply naming the user's top organisation: its name, article count and image path.
 */
public class SelfInspitalBean {

    private String success;
    /**
     * A single organisation, not a list as in InstitutionsBean.
     */
    private DataBean data;

    public String getSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * Article count as a string.
         */
        private String count;
        private String path;

        public String getName() {
            return name;
        }

        public String getCount() {
            return count;
        }

        public String getPath() {
            return path;
        }
    }
}
