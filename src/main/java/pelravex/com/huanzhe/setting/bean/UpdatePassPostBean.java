package pelravex.com.huanzhe.setting.bean;

/**
 * Body of /acc/patient/password/update: the patient, and the old and new passwords encrypted
 * with RsaUitl.passpublickey.
 */
public class UpdatePassPostBean {

    private String id;
    private String oldPassword;
    /**
     * password holds the new password and oldPassword the current one, each as cipher text.
     */
    private String password;

    public void setId(String id) {
        this.id = id;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
