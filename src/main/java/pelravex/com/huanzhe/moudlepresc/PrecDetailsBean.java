/*
 * Holds the details of one prescription as the server returns it: a success flag kept as text and
 * a single DataBean rather than a list. The class has no setters, so the reply fills the fields
 * and callers only read them. The message field has no getter.
 */
package pelravex.com.huanzhe.moudlepresc;

/**
 * Reply of /med/getPrescription: one prescription that a doctor sent in the chat; status "1" once
 * the patient has taken it on, and its code is what the patient accepts.
 */
public class PrecDetailsBean {
    private String success;
    private String message;
    private DataBean data;

    public String getSuccess() {
        return success;
    }

    /**
     * This is null when the reply carries no data object.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * This is the value that identifies the prescription when the patient accepts it.
         */
        private String code;
        /**
         * Status is text, so it is compared with "1" as a string.
         */
        private String status;
        /**
         * Id of the doctor who issued the prescription.
         */
        private String docId;
        private String drugName;
        private String drugForm;
        private String dosage;
        private String units;
        private String drugTime;
        /**
         * Start and end dates stay as the server's strings; nothing here parses them.
         */
        private String startDate;
        private String endDate;

        public String getCode() {
            return code;
        }

        public String getStatus() {
            return status;
        }

        public String getDocId() {
            return docId;
        }

        public String getDrugName() {
            return drugName;
        }

        public String getDrugForm() {
            return drugForm;
        }

        public String getDosage() {
            return dosage;
        }

        public String getUnits() {
            return units;
        }

        public String getDrugTime() {
            return drugTime;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }
    }
}
