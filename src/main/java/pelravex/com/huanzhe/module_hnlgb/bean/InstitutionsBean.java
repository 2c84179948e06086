package pelravex.com.huanzhe.module_hnlgb.bean;

import java.util.List;

/**
 * Reply of the institution list of one type: one page of organisations, pinned ones first.
 */
public class InstitutionsBean {

    /**
     * A string code, compared as text.
     */
    private String success;
    private String message;
    private List<DataBean> data;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * An organisation: id, name, article count, image path and top ("0" not pinned, "1" pinned).
     */
    public static class DataBean {
        private String id;
        private String name;
        /**
         * A string; parse it before doing any arithmetic with it.
         */
        private String count;
        private String path;
        private String top;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCount() {
            return count;
        }

        public String getPath() {
            return path;
        }

        public String getTop() {
            return top;
        }

        /**
         * The only setter, so a pin can be flipped locally without reloading the list.
         */
        public void setTop(String top) {
            this.top = top;
        }
    }
}
