/*
 * Holds one spirometry result read from a Bluetooth device, together with the patient's height,
 * weight, age and gender, three per-measure calibration factors, an upload flag, a check string
 * and the device software version. It is a plain serializable value object: callers fill it
 * through the setters and read it back through the getters. toString gives a comma-joined line of
 * most of the fields.
 */
package pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.bean;

/**
 * 蓝牙设备传过来的结果实体。
 */
public class BleDetectedBean extends BaseBean {


	private static final long serialVersionUID = -6145521546381674L;
	private long id;// 主键
    private float FEV1; // 一秒肺功能
    private int PEF; // 呼吸流速(PEF = Peak Expiratory Flow)
    private float FVC; // 用力肺活量

    private int height; // 身高
    private int weight; // 体重
    private int age; // 年龄
    private int gender; // 性别
    private float pefCalibration; // 定标系数
    private float fev1Calibration;
    private float fvcCalibration;
    private int isUpdate; // 是否上传
    private String CRC; // 数据校验字段
    private String deviceCversionB1; // 设备软件版本号

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public float getFEV1() {
        return FEV1;
    }

    public void setFEV1(float fEV1) {
        FEV1 = fEV1;
    }

    public int getPEF() {
        return PEF;
    }

    public void setPEF(int pEF) {
        PEF = pEF;
    }

    public float getFVC() {
        return FVC;
    }

    public void setFVC(float fVC) {
        FVC = fVC;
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

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public float getPefCalibration() {
        return pefCalibration;
    }

    public void setPefCalibration(float pefCalibration) {
        this.pefCalibration = pefCalibration;
    }

    public float getFev1Calibration() {
        return fev1Calibration;
    }

    public void setFev1Calibration(float fev1Calibration) {
        this.fev1Calibration = fev1Calibration;
    }

    public float getFvcCalibration() {
        return fvcCalibration;
    }

    public void setFvcCalibration(float fvcCalibration) {
        this.fvcCalibration = fvcCalibration;
    }

    /**
     * Returns the int flag widened to float, so a stored 1 reads back as 1.0.
     */
    public float getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getCRC() {
        return CRC;
    }

    public void setCRC(String cRC) {
        CRC = cRC;
    }

    public String getDeviceCversionB1() {
        return deviceCversionB1;
    }

    public void setDeviceCversionB1(String deviceCversionB1) {
        this.deviceCversionB1 = deviceCversionB1;
    }

    /**
     * Joins PEF, FEV1, FVC, the three calibration factors, gender, age, height, weight and the
     * upload flag, with a leading and a trailing comma. id, CRC and deviceCversionB1 are left out.
     * For example, PEF 400, FEV1 2.5, FVC 3.1, every factor 1.0, gender 1, age 30, height 170,
     * weight 65 and flag 0 gives ",400,2.5,3.1,1.0,1.0,1.0,1,30,170,65,0,".
     */
    @Override
    public String toString() {
        return "," + PEF + "," + FEV1
                + "," + FVC + "," + pefCalibration + ","
                + fev1Calibration + "," + fvcCalibration + "," + gender + ","
                + age + "," + height + "," + weight + "," + isUpdate +
                ",";
    }

}
