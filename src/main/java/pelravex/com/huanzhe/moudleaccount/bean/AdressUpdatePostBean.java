package pelravex.com.huanzhe.moudleaccount.bean;

/**
 * Body of /acc/patient/address/update: the patient and the id and name of each level, province to
 * village.
 */
public class AdressUpdatePostBean extends AdressBean.DataBean {

    /**
     * Sent beside the inherited address fields, at the same level of the body.
     */
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
