/*
 * Carries the measured person's body data and predicted lung values to MessageManager, which
 * copies pef, fev1, fvc, height, weight and gender, plus an age worked out from birthdate, into
 * the record it sends to the meter. Every field starts at zero or null until set, and nothing here
 * checks ranges or units. The three identifying fields have setters only, and toString is the one
 * place they show, where it prints devieceNo with no label and leaves out detectedNo and
 * saleChannel.
 */
package pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.bean;

/**
 * The person measured and the meter: the predicted values (PEF in L/min, FEV1 and FVC in litres)
 * that a measurement is graded against.
 */
public class HolderBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    private int detectedNo;
    private int saleChannel;
    private String devieceNo;
    /**
     * MessageManager passes this text to DateUtils.getAge to get the age sent to the meter.
     */
    private String birthdate;
    private int height;
    private int weight;
    /**
     * Compared in L/min; fev1 and fvc below are in litres, as the class comment states.
     */
    private int pef;
    private float fev1;
    private float fvc;
    private int gender;

    public void setDetectedNo(int detectedNo) {
        this.detectedNo = detectedNo;
    }

    public void setSaleChannel(int saleChannel) {
        this.saleChannel = saleChannel;
    }

    public void setDevieceNo(String devieceNo) {
        this.devieceNo = devieceNo;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getPef() {
        return pef;
    }

    public void setPef(int pef) {
        this.pef = pef;
    }

    public float getFev1() {
        return fev1;
    }

    public void setFev1(float fev1) {
        this.fev1 = fev1;
    }

    public float getFvc() {
        return fvc;
    }

    public void setFvc(float fvc) {
        this.fvc = fvc;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    @Override
    public String toString() {
        return "HolderBean{" + devieceNo + ", birthdate=" + birthdate + ", height=" + height + ", weight=" + weight
                + ", gender=" + gender + ", pef=" + pef + ", fev1=" + fev1 + ", fvc=" + fvc + "}";
    }
}
