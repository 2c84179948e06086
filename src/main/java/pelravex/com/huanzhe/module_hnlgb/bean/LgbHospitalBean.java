package pelravex.com.huanzhe.module_hnlgb.bean;

import java.util.List;

/**
 * Reply of the hospital list for booking a visit.
 */
public class LgbHospitalBean {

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
     * A hospital; hospLevel is a HospitalEnum code ("1" to "3"), logo a full image URL.
     */
    public static class DataBean {
        private String hospitalName;
        /**
         * A string code, compared as text, not as a number.
         */
        private String hospLevel;
        private String hospArea;
        /**
         * Already a full URL, so it is loaded as it is.
         */
        private String logo;

        public String getHospitalName() {
            return hospitalName;
        }

        public String getHospLevel() {
            return hospLevel;
        }

        public String getHospArea() {
            return hospArea;
        }

        public String getLogo() {
            return logo;
        }
    }
}
