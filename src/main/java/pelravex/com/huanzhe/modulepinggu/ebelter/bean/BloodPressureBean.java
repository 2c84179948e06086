/*
 * Holds one reading as BlueToothMessageListener decodes it. Systolic comes from two bytes (0 to
 * 65535), while diastolic and pulse come from one byte each (0 to 255). The values are fixed at
 * construction.
 */
package pelravex.com.huanzhe.modulepinggu.ebelter.bean;

/**
 * One reading of the Ebelter blood pressure meter.
 */
public class BloodPressureBean {
    private int sbpData;
    private int dbpData;
    private int pulseData;

    public BloodPressureBean(int sbpData, int dbpData, int pulseData) {
        this.sbpData = sbpData;
        this.dbpData = dbpData;
        this.pulseData = pulseData;
    }

    public int getSbpData() {
        return sbpData;
    }

    public int getDbpData() {
        return dbpData;
    }

    public int getPulseData() {
        return pulseData;
    }

    @Override
    public String toString() {
        return "BloodPressureBean{sbp=" + sbpData + ", dbp=" + dbpData + ", pulse=" + pulseData + "}";
    }
}
