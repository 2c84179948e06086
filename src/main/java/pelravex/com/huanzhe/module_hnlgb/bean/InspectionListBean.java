package pelravex.com.huanzhe.module_hnlgb.bean;

import java.util.List;

/**
 * Reply of the inspection record list (/v1/lx/list): one page of records under data.records.
 * success is "0" when the call worked.
 */
public class InspectionListBean {

    /**
     * A string, so it is compared as text with "0", not as a number.
     */
    private String success;
    private Data data;

    public String getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Only the records of the requested page, in the order the reply gives.
         */
        private List<Records> records;

        public List<Records> getRecords() {
            return records;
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

            public String getUsername() {
                return username;
            }

            public String getMeasureTime() {
                return measureTime;
            }
        }
    }
}
