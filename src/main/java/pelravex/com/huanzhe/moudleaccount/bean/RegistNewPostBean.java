package pelravex.com.huanzhe.moudleaccount.bean;

/**
 * Body of /acc/register/patient/: the phone as username and the password.
 */
public class RegistNewPostBean {

    /**
     * Filled with the phone number.
     */
    private String username;
    private String password;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
