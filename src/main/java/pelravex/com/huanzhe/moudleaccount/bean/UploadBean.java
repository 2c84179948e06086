package pelravex.com.huanzhe.moudleaccount.bean;

import java.util.List;

/**
 * Reply of /acc/common/upload: success "0" on success, and one entry per uploaded file whose path
 * is where the server keeps it; else the server's message.
 */
public class UploadBean {

    /**
     * "0" means success.
     */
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
     * One uploaded file. path is where the server keeps it, to be sent back in later requests.
     */
    public static class DataBean {
        private String path;

        public String getPath() {
            return path;
        }
    }
}
