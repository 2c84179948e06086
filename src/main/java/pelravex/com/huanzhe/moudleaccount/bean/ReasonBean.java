package pelravex.com.huanzhe.moudleaccount.bean;

import java.util.List;

/**
 * Reply of /sys/dict/info: the entries of one dictionary, each a value and the label shown.
 */
public class ReasonBean {

    /**
     * Result flag of the reply.
     */
    private String success;
    private List<Data> data;

    public String getSuccess() {
        return success;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * value identifies the entry, and label is the text shown for it.
     */
    public static class Data {
        private String value;
        private String label;

        public String getValue() {
            return value;
        }

        public String getLabel() {
            return label;
        }
    }
}
