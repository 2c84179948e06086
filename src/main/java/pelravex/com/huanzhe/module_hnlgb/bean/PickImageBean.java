package pelravex.com.huanzhe.module_hnlgb.bean;

import java.util.List;

/**
 * Reply of a file upload: one entry per stored file, its path on the server.
 */
public class PickImageBean {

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

    public static class DataBean {
        private String path;

        public String getPath() {
            return path;
        }
    }
}
