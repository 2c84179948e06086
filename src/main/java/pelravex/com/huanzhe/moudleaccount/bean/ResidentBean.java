package pelravex.com.huanzhe.moudleaccount.bean;

/**
 * Reply of /acc/patient/create: whether the family member was added, and the server's message.
 */
public class ResidentBean {

    private String success;
    /**
     * The server's text about the result.
     */
    private String message;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
