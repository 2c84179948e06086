/*
 * Holds the blood sugar list answer. Each entry keeps sugar as a string, the time slot as an int
 * code, and the measuring time both as text and as a millisecond string.
 */
package pelravex.com.huanzhe.modulepinggu.xuetang.bean;

import java.util.List;

/**
 * Answer of /det/bs/list: success "0" and the readings, newest first.
 */
public class res_xuetang {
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
        public String sugar;
        public int xuetangtime;
        public String meaTime;
        public String meaMillTime;
    }
}
