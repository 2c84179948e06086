package pelravex.com.huanzhe.modulepinggu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of /sys/qtn/list: success "0" and the stored questionnaires, oldest first.
 */
public class QtnHisBean {
    private String success;
    private String message;
    private List<Data> data;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * One stored questionnaire; content is the JSON the screen saved. Handed on in intents.
     */
    public static class Data implements Serializable {
        /**
         * Every field is a String, so Data as a whole can be serialized into an intent.
         */
        private String id;
        private String patientId;
        private String type;
        private String content;
        private String crtTime;

        public String getId() {
            return id;
        }

        /**
         * This is JSON held as text, and it must be parsed again to be read.
         */
        public String getContent() {
            return content;
        }

        public String getCrtTime() {
            return crtTime;
        }
    }
}
