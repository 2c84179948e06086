/*
 * Holds the parsed answer of the lung function list. Only the data list is mapped here, so the
 * success flag named in the class comment has no field in this type and cannot be checked through
 * it.
 */
package pelravex.com.huanzhe.modulepinggu.feigongneng.bean;

import java.util.List;

/**
 * Answer of /det/lung/list: success "0" and the lung function readings, newest first.
 */
public class res_lung {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One reading. Every value is a String with a getter and no setter, so values come in only
     * when the object is built from the answer, and callers have to parse any numbers themselves.
     */
    public static class DataBean {
        private String id;
        private String patientId;
        /**
         * Measurement time as the server sends it, kept as text.
         */
        private String meaTime;
        private String age;
        private String high;
        private String weight;
        private String pef;
        private String fvc;
        private String fvcSec;
        /**
         * Kept as separate text fields beside pef, fvc and fvcSec; nothing here works one out from
         * another.
         */
        private String pefPer;
        private String fvcPer;
        private String fevSecPer;

        public String getId() {
            return id;
        }

        public String getPatientId() {
            return patientId;
        }

        public String getMeaTime() {
            return meaTime;
        }

        public String getAge() {
            return age;
        }

        public String getHigh() {
            return high;
        }

        public String getWeight() {
            return weight;
        }

        public String getPef() {
            return pef;
        }

        public String getFvc() {
            return fvc;
        }

        public String getFvcSec() {
            return fvcSec;
        }

        public String getPefPer() {
            return pefPer;
        }

        public String getFvcPer() {
            return fvcPer;
        }

        public String getFevSecPer() {
            return fevSecPer;
        }
    }
}
