/*
 * Gson fills the private fields from the reply's json keys. Each reading's values, its time
 * included, stay strings, and a DataBean's public fields are read directly.
 */
package pelravex.com.huanzhe.modulepinggu.xueyang.bean;

import java.util.List;

/**
 * Answer of /det/bo/list: success "0" and the readings, newest first.
 */
public class res_xueyang {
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
        public String oxygen;
        public String heartRate;
        public String meaTime;
    }
}
