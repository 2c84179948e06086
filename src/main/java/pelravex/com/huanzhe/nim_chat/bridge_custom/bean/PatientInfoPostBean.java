package pelravex.com.huanzhe.nim_chat.bridge_custom.bean;

/**
 * Body of /acc/patient/update: the patient's id and the fields to change; a field left null is
 * not sent, and an empty one leaves the stored value as it is.
 */
public class PatientInfoPostBean {
    /**
     * There are no getters: the fields are read by serialisation by name, so renaming one renames
     * its JSON key.
     */
    private String id;
    private String name;
    private String avatar;
    private String sex;
    private String birthday;
    private String height;
    private String weight;
    private String idcard;
    private String physiological;
    private String phone;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setPhysiological(String physiological) {
        this.physiological = physiological;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
