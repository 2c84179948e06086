/*
 * Holds the temperature list answer: a success code and the readings. Each reading keeps its own
 * id, the patient id, the value and the measuring time, all as strings and read only through
 * getters.
 */
package pelravex.com.huanzhe.modulepinggu.tiwen.bean;

import java.util.List;

/**
 * Answer of /det/temperature/list: success "0" and the readings, newest first.
 */
public class res_tiwen {
    private String success;
    private List<DataBean> data;

    public String getSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String patientId;
        /**
         * The value stays a string, so any numeric use has to parse it.
         */
        private String value;
        private String meaTime;

        public String getId() {
            return id;
        }

        public String getPatientId() {
            return patientId;
        }

        public String getValue() {
            return value;
        }

        public String getMeaTime() {
            return meaTime;
        }
    }
}
