package pelravex.com.huanzhe.moudlepresc;

import java.util.List;

/**
 * Reply of /med/getPrescriptionCalendarInfo: the days of the asked month that have medication
 * tasks, one entry a day (yyyy-MM-dd).
 */
public class BeanPrescCalendar {
    private String success;
    private String message;
    private List<DataBean> data;

    /**
     * "0" on success, compared as a string.
     */
    public String getSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A yyyy-MM-dd string, so days compare as text.
         */
        private String prescriptionDate;

        public String getPrescriptionDate() {
            return prescriptionDate;
        }
    }
}
