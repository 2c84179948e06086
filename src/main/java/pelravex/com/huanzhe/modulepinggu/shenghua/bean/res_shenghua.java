/*
 * A holder for the biochemistry list answer. Only the success flag and the reading list have
 * getters; message is stored but has no getter. Each DataBean keeps one reading, with its value
 * and unit as strings, result as an int code, and meaTime as the only field read through a getter.
 */
package pelravex.com.huanzhe.modulepinggu.shenghua.bean;

import java.util.List;

/**
 * Answer of /det/bio/list: success "0" and the biochemistry readings, newest first.
 */
public class res_shenghua {
    private String success;
    private String message;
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
        public String type;
        public int result;
        public String value;
        public String unit;
        public String meaTime;

        public String getMeaTime() {
            return meaTime;
        }
    }
}
