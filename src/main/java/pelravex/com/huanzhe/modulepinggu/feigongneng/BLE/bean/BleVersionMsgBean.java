/*
 * Carries the device software version and the FVC, PEF and FEV1 calibration factors as strings,
 * whereas BleDetectedBean keeps the factors as floats. Code that moves values between the two must
 * parse or format them itself.
 */
package pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.bean;

public class BleVersionMsgBean extends BaseBean {

	private static final long serialVersionUID = 5117124498345498201L;
	private String deviceCversionB1;
	private String fvcCalibration;
	private String pefCalibration;
	private String fev1Calibration;

	public String getDeviceCversionB1() {
		return deviceCversionB1;
	}

	public void setDeviceCversionB1(String deviceCversionB1) {
		this.deviceCversionB1 = deviceCversionB1;
	}

	public String getFvcCalibration() {
		return fvcCalibration;
	}

	public void setFvcCalibration(String fvcCalibration) {
		this.fvcCalibration = fvcCalibration;
	}

	public String getPefCalibration() {
		return pefCalibration;
	}

	public void setPefCalibration(String pefCalibration) {
		this.pefCalibration = pefCalibration;
	}

	public String getFev1Calibration() {
		return fev1Calibration;
	}

	public void setFev1Calibration(String fev1Calibration) {
		this.fev1Calibration = fev1Calibration;
	}
}
