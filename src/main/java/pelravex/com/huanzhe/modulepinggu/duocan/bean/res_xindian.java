/*
 * Holds the parsed answer of the ECG report list. The public field names must match the answer's
 * JSON keys for parsing to fill them.
 */
package pelravex.com.huanzhe.modulepinggu.duocan.bean;

import java.util.List;

/**
 * Answer of /det/ele/list: success "0" and the ECG reports, newest first.
 */
public class res_xindian {
    public String success;
    public String message;
    public List<DataBean> data;

    public String getSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One report: the same measures as XindianSave, plus the report's server id.
     */
    public static class DataBean {
        public String id;
        public String patientId;
        public String fileUrl;
        public String resultTip;
        public int result;
        public int sec;
        public int avg;
        public int low;
        public int high;
        public String meaTime;
    }
}
