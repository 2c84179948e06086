/*
 * Values are gathered through setters, and Gson turns the bean into json by reading the private
 * fields, so setters are all that is needed. address is the one getter.
 */
package pelravex.com.huanzhe.moudleaccount.bean;

/**
 * Body of /acc/patient/create: a family member of the householder fid, with the householder's
 * address.
 */
public class ResidentPostBean {

    private String avatar;
    private String name;
    private String sex;
    private String idcard;
    private String birthday;
    private String phone;
    /**
     * The householder this member is added under.
     */
    private String fid;
    private String familyName;
    /**
     * Created together with the bean, so getAddress never returns null. Callers fill its levels in
     * place, for example getAddress().setProvince(...).
     */
    private AdressBean.DataBean address = new AdressBean.DataBean();

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public AdressBean.DataBean getAddress() {
        return address;
    }
}
