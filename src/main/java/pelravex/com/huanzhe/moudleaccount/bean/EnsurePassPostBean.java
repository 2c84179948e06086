package pelravex.com.huanzhe.moudleaccount.bean;

/**
 * Body of /acc/patient/password/reset: the phone and the new password, encrypted with
 * RsaUitl.publickey.
 */
public class EnsurePassPostBean {

    private String phone;
    /**
     * Carries the encrypted password, not the plain text.
     */
    private String password;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
