/*
 * Holds the blood pressure list answer. Each entry keeps high, low and heart rate as strings, so
 * any numeric use must parse them; meaTime is the only entry field with a getter.
 */
package pelravex.com.huanzhe.modulepinggu.xueya.bean;

import java.util.List;

/**
 * Answer of /det/bp/list: success "0" and the readings, newest first.
 */
public class res_xueya {
    private String success;
    private List<DataBean> data;

    public String getSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String id;
        public String patientId;
        public String high;
        public String low;
        public String heartRate;
        public String meaTime;

        public String getMeaTime() {
            return meaTime;
        }
    }
}
