/*
 * Holds one day's medication task list as read from the server: a success flag kept as text and
 * the list of tasks. The class has no setters, so the reply fills the fields and callers only read
 * them. The message field has no getter.
 */
package pelravex.com.huanzhe.moudlepresc;

import java.util.List;

/**
 * Reply of /med/getPrescriptionUserByToday: the medication tasks of one day, one for each drug
 * and time; status "0" is not taken yet.
 */
public class BeanPrescTask {
    private String success;
    private String message;
    private List<InfoBean> data;

    public String getSuccess() {
        return success;
    }

    /**
     * This is null when the reply carries no data list.
     */
    public List<InfoBean> getData() {
        return data;
    }

    public static class InfoBean {
        private String prescriptionUserId;
        private String drugName;
        private String dosage;
        private String units;
        private String drugTime;
        /**
         * Status is text, so callers compare it with "0" as a string, not as a number.
         */
        private String status;

        public String getPrescriptionUserId() {
            return prescriptionUserId;
        }

        public String getDrugName() {
            return drugName;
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

        public String getStatus() {
            return status;
        }
    }
}
