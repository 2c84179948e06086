package pelravex.com.huanzhe.moudlepresc;

import java.util.List;

/**
 * Reply of /med/getPrescriptionHistoryInfo: the patient's past prescriptions (ended or stopped).
 */
public class DrugTaskModel {
    private String success;
    private String message;
    private List<DataBean> data;

    public String getSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String drugName;
        private String drugForm;
        private String dosage;
        private String units;
        private String drugTime;
        private String startDate;
        private String endDate;
        private String docUserName;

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

        public String getDocUserName() {
            return docUserName;
        }
    }
}
