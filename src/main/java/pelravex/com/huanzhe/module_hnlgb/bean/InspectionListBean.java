package pelravex.com.huanzhe.module_hnlgb.bean;

import java.util.List;

/**
 * Reply of the inspection record list (/v1/lx/list): one page of records under data.records.
 * success is "0" when the call worked.
 */
public class InspectionListBean {

    private String success;
    private String message;
    private Data data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private List<Records> records;

        public List<Records> getRecords() {
            return records;
        }

        public void setRecords(List<Records> records) {
            this.records = records;
        }

        /**
         * One inspection: its number, which the report screen asks for, the person and the time.
         */
        public static class Records {
            private String recordNo;
            private String username;
            private String measureTime;

            public String getRecordNo() {
                return recordNo;
            }

            public void setRecordNo(String recordNo) {
                this.recordNo = recordNo;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getMeasureTime() {
                return measureTime;
            }

            public void setMeasureTime(String measureTime) {
                this.measureTime = measureTime;
            }
        }
    }
}
