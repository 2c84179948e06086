/*
 * Gson fills the fields from the reply. message carries the server's text, and data holds the
 * created account's id and token.
 */
package pelravex.com.huanzhe.moudleaccount.bean;

/**
 * Reply of /acc/register/patient/: the new patient's id and a login token.
 */
public class RegistNewBean {

    /**
     * Gson leaves any of these null when its key is absent.
     */
    private String success;
    private String message;
    private DataBean data;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String token;

        public String getId() {
            return id;
        }

        public String getToken() {
            return token;
        }
    }
}
