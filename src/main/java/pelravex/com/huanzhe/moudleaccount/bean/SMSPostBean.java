package pelravex.com.huanzhe.moudleaccount.bean;

/**
 * Body of /sys/common/sms: the phone, the phone encrypted with RsaUitl.publickey (type) and the
 * client.
 */
public class SMSPostBean {

    private String mobile;
    /**
     * Despite its name, this holds the encrypted phone number.
     */
    private String type;
    private String clientType;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }
}
