package pelravex.com.huanzhe.module_hnlgb.bean;

import java.util.List;

/**
 * Reply of the time slots of one schedule session; a chosen slot's ids are sent back to book it.
 */
public class LgbTimeBean {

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
     * A time slot: admitRange is the time shown, e.g. "08:00-08:30"; the other values identify it.
     */
    public static class DataBean {
        /**
         * Sent back as given to book the slot; none of these values is parsed here.
         */
        private String rbasId;
        private String admitRange;
        private String hospitalId;
        /**
         * Price and date are strings as the reply gives them.
         */
        private String rbasPrice;
        private String deptId;
        private String doctorId;
        private String rbasDate;

        public String getRbasId() {
            return rbasId;
        }

        public String getAdmitRange() {
            return admitRange;
        }

        public String getHospitalId() {
            return hospitalId;
        }

        public String getRbasPrice() {
            return rbasPrice;
        }

        public String getDeptId() {
            return deptId;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public String getRbasDate() {
            return rbasDate;
        }
    }
}
