/*
 * Holds one measurement report as text, filled field by field by BleUtils.translate and handed by
 * MessageManager to the listener's sendDataFromBleDevice. Each field is a String, so numbers keep
 * the meter's own text and any reader has to parse them. Only date, the body data and the PEF,
 * FEV1 and FVC values can be read back; the framing fields, the MEF and MMEF values, reserve, data
 * and CRC can be set but have no getter here.
 */
package pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.bean;

/**
 * One measurement report of the lung function meter, its fields as text in the order of the
 * report (see BleUtils.translate): PEF in L/min, FEV1 and FVC in litres.
 */
public class PefDataFromBleBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    private String type;
    private String imei;
    private String protocolVersion;
    private String channeling;
    private String length;
    private String sum;
    private String num;
    private String date;
    /**
     * Gender, age, height and weight are the body data as the report carries them, held as text
     * rather than the ints HolderBean uses for the same data.
     */
    private String gender;
    private String age;
    private String height;
    private String weight;
    /**
     * The three values that have getters, read as text; a caller grading them against HolderBean's
     * predictions has to parse them first, for example "350" to 350 L/min.
     */
    private String pefValue;
    private String fev1Value;
    private String fvcValue;
    /**
     * The MEF and MMEF values are stored but have no getter, so nothing can read them back from
     * this bean.
     */
    private String mef75Value;
    private String mef50Value;
    private String mef25Value;
    private String mmefValue;
    /**
     * reserve, data and CRC are set in the same way and also cannot be read back; the CRC text is
     * kept as it arrived and is not checked by this class.
     */
    private String reserve;
    private String data;
    private String CRC;

    public void setType(String type) {
        this.type = type;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public void setChanneling(String channeling) {
        this.channeling = channeling;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getPefValue() {
        return pefValue;
    }

    public void setPefValue(String pefValue) {
        this.pefValue = pefValue;
    }

    public String getFev1Value() {
        return fev1Value;
    }

    public void setFev1Value(String fev1Value) {
        this.fev1Value = fev1Value;
    }

    public String getFvcValue() {
        return fvcValue;
    }

    public void setFvcValue(String fvcValue) {
        this.fvcValue = fvcValue;
    }

    public void setMef75Value(String mef75Value) {
        this.mef75Value = mef75Value;
    }

    public void setMef50Value(String mef50Value) {
        this.mef50Value = mef50Value;
    }

    public void setMef25Value(String mef25Value) {
        this.mef25Value = mef25Value;
    }

    public void setMmefValue(String mmefValue) {
        this.mmefValue = mmefValue;
    }

    public void setReserve(String reserve) {
        this.reserve = reserve;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setCRC(String CRC) {
        this.CRC = CRC;
    }
}
