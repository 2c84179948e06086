/*
 * Holds the parsed reply of the appointment list: a success code, a message and the appointments
 * under data, all as strings. No member has a setter, so only the code that builds the object from
 * the reply fills these fields.
 */
package pelravex.com.huanzhe.module_hnlgb.bean;

import java.util.List;

/**
 * Reply of the user's appointment list.
 */
public class LgbScribeBean {

    private String success;
    private String message;
    /**
     * Has no initialiser, so it stays null when the reply carries no data.
     */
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
     * One appointment. statusValue "2" is booked (it can be cancelled), "1" cancelled; statusDesc
     * is its label. hospitalId, transactionId and orderCode identify it when cancelling.
     */
    public static class DataBean {
        private String name;
        private String deptName;
        private String doctorName;
        private String title;
        /**
         * Shown as delivered; no time or date parsing happens in this class.
         */
        private String admitRange;
        private String admitAddress;
        /**
         * A code held as text, so callers compare it as a string, for example
         * "2".equals(getStatusValue()).
         */
        private String statusValue;
        /**
         * Display label to pair with statusValue; it is not tied to the code here.
         */
        private String statusDesc;
        private String hospitalId;
        private String transactionId;
        private String orderCode;

        public String getName() {
            return name;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getTitle() {
            return title;
        }

        public String getAdmitRange() {
            return admitRange;
        }

        public String getAdmitAddress() {
            return admitAddress;
        }

        public String getStatusValue() {
            return statusValue;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public String getHospitalId() {
            return hospitalId;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public String getOrderCode() {
            return orderCode;
        }
    }
}
