/*
 * Runs as a background thread that drains framed bytes from the shared Receive.originalData list,
 * decodes each frame by its type byte into ECG, blood pressure, SpO2, glucose, temperature and
 * device values, and reports them through ISpotCheckCallBack while updating StatusMsg fields. run
 * loops until stop, waits while paused, and calls analyse whenever bytes are queued. analyse asks
 * the Verifier how many whole frames sit at the head of the list and consumes exactly that many,
 * each as two leading bytes, type, length, a data byte, a type-specific payload and one closing
 * byte. Glucose decoding depends on StatusMsg.mSoftVersion, which is only set when a version reply
 * has been parsed earlier. filterCallBackCnt lets through one glucose or pressure result per
 * burst, and getGrade turns a pressure pair into a level.
 */
package com.fennolor.SpotCheck;

import static com.fennolor.base.Receive.originalData;

import android.util.Log;

import com.fennolor.base.BYTEO;
import com.fennolor.base.BaseDate;
import com.fennolor.base.BaseDate.ECGData;
import com.fennolor.base.BaseDate.Wave;
import com.fennolor.base.BaseProtocol;
import com.fennolor.base.BaseThread;
import com.fennolor.base.Ianalyse;

import java.util.ArrayList;
import java.util.List;

public class AnalyseData extends BaseThread implements Ianalyse {
	private ISpotCheckCallBack callBack;
	/**
	 * Reports how many complete frames are at the head of originalData; analyse never consumes
	 * more frames than this count.
	 */
	private BaseProtocol verifier;
	/**
	 * State for filterCallBackCnt: the number of calls in the current burst and the times of the
	 * current and previous calls.
	 */
	private int filterCnt = 0;
	private long preTime = 0;
	private long nextTime = 0;
	private final static String TAG = "frf";
	public AnalyseData(ISpotCheckCallBack call) {
		this.callBack = call;
		verifier = new Verifier();
	}

	/**
	 * Compared against the signed type byte, so -1 matches 0xff and -0x30 matches 0xD0.
	 */
	private final static byte TOKEN_QUERY = -1;
	private final static byte TOKEN_ECG_MEASURE = 0x30;
	private final static byte TOKEN_ECG_QUERY = 0x31;
	private final static byte TOKEN_ECG_DATA = 0x32;
	private final static byte TOKEN_ECG_OVER = 0x33;
	private final static byte TOKEN_ECG_GAIN = 0x34;
	private final static byte TOKEN_PB_MEASURE = 0x40;
	private final static byte TOKEN_PB_MEASURE_VALUE = 0x42;
	private final static byte TOKEN_PB_VALUE = 0x43;
	private final static byte TOKEN_SPO2_WAVE = 0x52;
	private final static byte TOKEN_SPO2_PARA = 0x53;
	private final static byte TOKEN_SHUTDOWN = -0x30;
	private final static byte TOKEN_GLU = 0x73;
	private final static byte TOKEN_TEMP_START = 0x70;
	private final static byte TOKEN_TEMP_OVER = 0x72;
	/**
	 * The whole loop body holds this object's monitor, so wait() is legal here and resuming needs
	 * a notify on this same object.
	 */
	@Override
	public void run() {
		super.run();
		try {
			while (!stop) {
				synchronized (this) {
					if (pause) { // 暂停
						try {
							wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}

					// With nothing queued the thread sleeps 50 ms before checking stop, pause and
					// the list again.
					if (originalData.size() > 0) {
						analyse();
					} else {
						sleep(50);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Time of the last frame whose type was in 0x30..0x33, as seen by ECGLead.
	 */
	private long ecgTime1 = System.currentTimeMillis();

	/**
	 * 查询导联状态
	 *
	 * @param type
	 */
	private void ECGLead(int type) {
		// Types 0x30 to 0x33 refresh the timestamp; any other type checks the gap, e.g. a non-ECG
		// frame 1600 ms after the last ECG frame sets ECG_DEVICE_STATUS to 0x02, while one at 1400
		// ms changes nothing.
		if (type >= 0x30 && type <= 0x33) {
			ecgTime1 = System.currentTimeMillis();
		} else {
			long interval = System.currentTimeMillis() - ecgTime1;
			if (interval > 1500) {
				StatusMsg.ECG_DEVICE_STATUS = 0x02;
			}
		}
	}

	@Override
	public void analyse() throws Exception {

		// Only frames the verifier counts as whole are parsed; any bytes beyond them stay queued
		// for a later pass.
		final int cnt = verifier.checkIntactCnt(originalData);
		try {
			for (int i = 0; i < cnt; i++) {
				// The two leading bytes of the frame are discarded.
				originalData.remove(0);
				originalData.remove(0);
				byte type = originalData.remove(0);
				// len counts the data byte plus the payload plus the closing byte, so a frame
				// carries len - 2 payload bytes after data (e.g. len 7 gives 5).
				int len = originalData.remove(0);
				byte data = originalData.remove(0);
				// Type values above 0x7f need a (byte) cast to match, because the type is read as
				// a signed byte.
				switch (type) {
				case (byte) 0xE0:
					// data 1 carries one extra byte passed on as the action; data 2 reports action
					// 2 with no extra byte.
					if (data == 1) {
						callBack.OnGetGLUAction(originalData.remove(0) & 0xff);
					} else if (data == 2) {
						callBack.OnGetGLUAction(2);
					}
					break;
				case (byte) 0xE1: {
					// Each byte is read as two decimal digits via its hex text, e.g. 0x12 gives
					// "12", 1.2, "1.2", then substrings "1" and "2"; 0x05 gives "0.5", so 0 and 5.
					// The second byte's digits are passed first.
					int gluState = originalData.remove(0) & 0xff;
					int gluByte1 = originalData.remove(0) & 0xff;
					int gluByte2 = originalData.remove(0) & 0xff;
					String gluString1 = String.valueOf(Integer.valueOf(Integer.toHexString(gluByte1)) / 10f);
					String gluString2 = String.valueOf(Integer.valueOf(Integer.toHexString(gluByte2)) / 10f);
					callBack.OnGetGluStatus(gluState,
							Integer.valueOf(gluString2.substring(0, gluString2.length() / 2)),
							Integer.valueOf(gluString2.substring(gluString2.length() / 2 + 1, gluString2.length())),
							Integer.valueOf(gluString1.substring(0, gluString1.length() / 2)),
							Integer.valueOf(gluString1.substring(gluString1.length() / 2 + 1, gluString1.length()))
					);
					break;
				}
				case (byte) 0xE2:
					// Only the 5-length reply with data 1 is decoded; bits 4-5 of the first byte
					// are the result flag and bit 0 is the unit mode.
					if (len == 5 && data == 1) {
						int gluPower = originalData.remove(0) & 0xff;
						int gluFlag = (gluPower & 0x30) >>> 4;
						int gluMode = gluPower & 0x01;
						int gluData1 = originalData.remove(0) & 0xff;
						int gluData2 = originalData.remove(0) & 0xff;
						if (gluFlag == 0) {
							// Mode 0 reads each byte as two BCD digits: 0x01, 0x23 gives 1*100 +
							// 23 = 123, then 12.3; values outside 1.7..27.8 are dropped. A nibble
							// above 9 makes Integer.valueOf throw.
							if (gluMode == 0) {
								// 数值按BCD码解析
								float gluValue = (float) (Integer.valueOf(Integer.toHexString(gluData1)) * 100
										+ Integer.valueOf(Integer.toHexString(gluData2))) / 10.0f;
								double gluLimit = gluValue;
								if (gluLimit >= 1.7 && gluLimit <= 27.8 && filterCallBackCnt()) {
									callBack.OnGetGlu(gluValue, 0, gluMode);
								}
							} else if (gluMode == 1) {
								// Mode 1 joins the bytes big-endian as a plain integer, e.g. 0x01,
								// 0x2C gives 300, with no range check.
								float gluValue = (float) ((gluData1 << 8) + gluData2);
								if (filterCallBackCnt()) {
									callBack.OnGetGlu(gluValue, 0, gluMode);
								}
							}
						} else if (gluFlag == 1) {
							// Flags 1 and 2 report a zero value with the flag as status; both
							// still pass through the burst filter.
							if (filterCallBackCnt()) {
								callBack.OnGetGlu((float) 0, 1, gluMode);
							}
						} else if (gluFlag == 2 && filterCallBackCnt()) {
							callBack.OnGetGlu((float) 0, 2, gluMode);
						}
					}
					break;
				case TOKEN_QUERY:// 0xff
					switch (data) {
					case 1:
						// The ID length is the payload size len - 2, and its bytes become the
						// string.
						len -= 2;
						byte[] sn = new byte[len];
						for (int j = 0; j < len; j++) {
							sn[j] = originalData.remove(0);
						}
						callBack.OnGetDeviceID(new String(sn));
						break;
					case 2:
						// Software and hardware bytes are split by BYTEO.getH4/getL4; the third
						// byte is passed as the factory value.
						byte pSoft = originalData.remove(0);
						int pSoft_H = BYTEO.getH4(pSoft);
						int pSoft_L = BYTEO.getL4(pSoft);
						byte pHard = originalData.remove(0);
						int pHard_H = BYTEO.getH4(pHard);
						int pHard_L = BYTEO.getL4(pHard);
						final int pFactory = originalData.remove(0) & 0xff;
						callBack.OnGetDeviceVer(pHard_H, pHard_L, pSoft_H, pSoft_L, pFactory, 0);
						// This value later decides how TOKEN_GLU frames are decoded.
						StatusMsg.mSoftVersion = pSoft_H;
						break;
					case 3:
						// Data 3 triggers sending the date and time to the device and consumes no
						// payload.
						SpotSendCMDThread.SendDateAndTime();
						break;
					}
					break;
				case 0x00:
					break;

				case TOKEN_ECG_MEASURE:
					switch (data) {
					case 1:
						StatusMsg.cleanECGWAVE();
						// Start clears the stored ECG wave and sets state 0x2001; stop sets
						// 0x2006, the same code used for standby and end of measurement.
						StatusMsg.ECG_MEAUSESTATE = 0x2001;
						callBack.OnGetECGAction(1);
						break;

					case 2:
						StatusMsg.ECG_MEAUSESTATE = 0x2006;
						callBack.OnGetECGAction(2);
						break;
					}
					break;
				case TOKEN_ECG_QUERY:
					switch (data) {
					case 1:
						// A 4-length reply carries two version bytes; a 5-length reply carries a
						// status byte followed by two version bytes.
						if (len == 4) {
							final byte d = originalData.remove(0);
							final int dh = BYTEO.getH4(d);
							final int dl = BYTEO.getL4(d);
							final byte u = originalData.remove(0);
							final int uh = BYTEO.getH4(u);
							final int ul = BYTEO.getL4(u);

							callBack.OnGetECGVer(uh, ul, dh, dl);
						} else if (len == 5) {
							// Bit 7 of the status byte selects standby (0) or measuring (1), and
							// bit 6 selects device status 0x02 (0) or 0x01 (1).
							final int s = originalData.remove(0) & 0xff;
							// ECG_RESTATE
							if ((s & 0x80) >>> 7 == 0) {
								StatusMsg.ECG_MEAUSESTATE = 0x2006;
								callBack.OnGetECGAction(0);
							} else if ((s & 0x80) >>> 7 == 1) {
								StatusMsg.cleanECGWAVE();
								StatusMsg.ECG_MEAUSESTATE = 0x2001;
								callBack.OnGetECGAction(1);
							}
							// ECG_DEVICE_STATUS
							int irwtj = (s & 0x40) >>> 6;
							if (irwtj == 0) {
								StatusMsg.ECG_DEVICE_STATUS = 0x02;
							} else if (irwtj == 1) {
								StatusMsg.ECG_DEVICE_STATUS = 0x01;
							}
							// ECG_VERSION
							int dSoft = (byte) originalData.remove(0);
							int dHard = (byte) originalData.remove(0);

							String dSoftStr = Integer.toHexString(dSoft);
							String dHardStr = Integer.toHexString(dHard);
							// A single hex digit is padded, so 0x05 gives "05", then 0 and 5.
							if (dSoftStr.length() == 1) {
								dSoftStr = "0" + dSoftStr;
							}
							if (dHardStr.length() == 1) {
								dHardStr = "0" + dHardStr;
							}

							int dsH = Integer.valueOf(dSoftStr.substring(0, 1));
							int dsL = Integer.valueOf(dSoftStr.substring(1, 2));
							int dhH = Integer.valueOf(dHardStr.substring(0, 1));
							int dhL = Integer.valueOf(dHardStr.substring(1, 2));
							callBack.OnGetECGVer(dsH, dsL, dhH, dhL);
						}
						break;
					case 2:
						// Data 2 carries only the status byte, decoded with the same bit rules as
						// the 5-length query reply.
						final int s = originalData.remove(0) & 0xff;
						// ECG_RESTATE
						if ((s & 0x80) >>> 7 == 0) {
							StatusMsg.ECG_MEAUSESTATE = 0x2006;
							Log.d(TAG, "type == 0x02,待机中");
							callBack.OnGetECGAction(0);

						} else if ((s & 0x80) >>> 7 == 1) {
							StatusMsg.cleanECGWAVE();
							StatusMsg.ECG_MEAUSESTATE = 0x2001;
							callBack.OnGetECGAction(1);
						}
						// ECG_DEVICE_STATUS
						int irwtj = (s & 0x40) >>> 6;
						if (irwtj == 0) {
							StatusMsg.ECG_DEVICE_STATUS = 0x02;
						} else if (irwtj == 1) {
							StatusMsg.ECG_DEVICE_STATUS = 0x01;
						}
						break;
					}
					break;
				case TOKEN_ECG_DATA:
					// Receiving samples marks the ECG state as 0x2002.
					StatusMsg.ECG_MEAUSESTATE = 0x2002;
					ECGData ecg = new ECGData();
					ecg.frameNum = originalData.remove(0) & 0xff;
					int bits = 0;
					// Each sample takes two bytes; with len 11 that is (11 - 5) / 2 = 3 samples
					// after the frame number.
					for (int j = 0; j < (len - 5) / 2; j++) {
						Wave wave = new Wave();
						int data2 = originalData.remove(0);
						int data3 = originalData.remove(0);
						// Bit 7 of the first byte picks the width: clear means the second byte
						// alone (8 bits), set means its low nibble joined with the second byte,
						// e.g. 0x83, 0x21 gives 0x321 = 801. Bit 6 is the wave flag in both
						// widths.
						if ((data2 & 0x80) == 0) {
							wave.flag = (data2 & 0x40) >>> 6;
							wave.data = (data3 & 0xff);
							bits = 0xff;
							Log.e(TAG, "心电波形数据位为8位->");
						} else if ((data2 & 0x80) == 0x80) {
							wave.flag = (data2 & 0x40) >>> 6;
							wave.data = ((data2 & 0x0f) << 8) + (data3 & 0xff);
							bits = 0xfff;
							Log.d(TAG, "->心电波形数据位为12位");
						}
						ecg.data.add(wave);
					}
					// bits reports the width of the last sample, 0xff or 0xfff, or 0 if the frame
					// had none; lead bit 7 clear is passed as true.
					int checkCode = originalData.remove(0) & 0xff;
					int leadState = originalData.remove(0);
					int depth = (leadState & 0x80) >>> 7;
					callBack.OnGetECGRealTime(ecg, checkCode, depth == 0 ? true : false, bits);
					break;
				case TOKEN_ECG_OVER:
					// ecg over
					StatusMsg.ECG_MEAUSESTATE = 0x2006;
					// The second byte is read only to keep the stream aligned and is not passed
					// on.
					int ecgValue = originalData.remove(0) & 0xff;
					int reCheckCode = originalData.remove(0);
					int progress = originalData.remove(0) & 0xff;
					callBack.OnGetECGResult(ecgValue, progress);
					break;
				case TOKEN_ECG_GAIN:
					// Gain is two bytes big-endian, e.g. 0x01, 0x90 gives 400; the next byte is
					// the point count.
					int ecgGain = ((originalData.remove(0) & 0xff) << 8) + (originalData.remove(0) & 0xff);
					int points = originalData.remove(0) & 0xff;
					callBack.onGetECGGain(ecgGain, points);
					break;
				/******************** 血压 **********************/
				case TOKEN_PB_MEASURE:
					// Only 2-length frames are handled; data 0x04 starts static adjusting and
					// every other value is passed as the action.
					if (len == 2) {
						if (data == 0x04) {
							callBack.NIBP_StartStaticAdjusting();
						} else {
							callBack.OnGetNIBPAction(data);
						}

					}
					break;
				case 0x41:
					// Same hex-digit split as type 0xE1, with the third byte's digits passed
					// before the second's.
					int actionState = originalData.remove(0) & 0xff;
					int hr = originalData.remove(0) & 0xff;
					int oxygen = originalData.remove(0) & 0xff;
					String oxygenStr = Integer.toHexString(oxygen);
					String oxygenStr1 = Integer.toHexString(hr);
					float oxygenFloat = Integer.valueOf(oxygenStr) / 10f;
					String oxygenString = String.valueOf(oxygenFloat);
					float hrFloat = Integer.valueOf(oxygenStr1) / 10f;
					String hrString = String.valueOf(hrFloat);
					callBack.OnGetNIBPStatus(actionState,
							Integer.valueOf(oxygenString.substring(0, oxygenString.length() / 2)),
							Integer.valueOf(oxygenString.substring(oxygenString.length() / 2 + 1, oxygenString.length())),
							Integer.valueOf(hrString.substring(0, hrString.length() / 2)),
							Integer.valueOf(hrString.substring(hrString.length() / 2 + 1, hrString.length()))
					);
					break;
				case TOKEN_PB_MEASURE_VALUE:
					int pressState = originalData.remove(0) & 0xff;
					// The low nibble of the first byte and the next byte form a 12-bit pressure;
					// bit 4 is the flag, and only readings under 255 are reported.
					int pressure = ((pressState & 0x0f) << 8) + (originalData.remove(0) & 0xff);
					int pressFlag = (pressState >>> 4) & 0x01;
					if (pressure < 0xff) {
						callBack.OnGetNIBPRealTime(pressFlag == 1, pressure);
					}
					break;
				case TOKEN_PB_VALUE:
					if (len == 7) {
						// Bit 7 of the first byte is the success flag and its low 7 bits with the
						// next byte form systolic, e.g. 0x80, 0x78 gives success with 120.
						int stateCode = originalData.remove(0) & 0xff;
						int pressH = originalData.remove(0) & 0xff;
						boolean isSuccess = ((stateCode >>> 7) & 0x1) == 1 ? true : false;// 判断高位是否为为1，所以右移7位
						int sysPressure = ((stateCode & 0x7f) << 8) + pressH; // 高位信息清零
						int pulse = originalData.remove(0) & 0xff;
						int dia = originalData.remove(0) & 0xff;
						int mean = originalData.remove(0) & 0xff;
						if (sysPressure < 0xff && filterCallBackCnt()) {
							// Arguments go as mean, pulse, systolic, diastolic and grade, and only
							// while systolic is under 255 and the burst filter allows.
							callBack.OnGetNIBPResult(isSuccess, mean, pulse, sysPressure, dia, getGrade(sysPressure, dia), 10);
						}
					} else if (len == 3) {
						// A 3-length reply carries one error byte: bit 7 chooses NIBP_ERROR_0 or
						// NIBP_ERROR_1 and the low 7 bits index into it.
						int error = originalData.remove(0) & 0xff;
						int errorCode_H = error & 0x7f;
						int errorCode_L = (error >>> 7) & 0xFF;
						if (errorCode_L == 0) {
							if (filterCallBackCnt()) {
								callBack.OnGetNIBPResult(true, 0, 0, 0, 0, 0, StatusMsg.NIBP_ERROR_0[errorCode_H]);
							}
						} else {
							if (filterCallBackCnt()) {
								callBack.OnGetNIBPResult(true, 0, 0, 0, 0, 0, StatusMsg.NIBP_ERROR_1[errorCode_H]);
							}
						}
					}
					break;
				case TOKEN_SPO2_PARA:
					int s1 = originalData.remove(0) & 0xff;
					// The SpO2 value is little-endian, low byte first, e.g. 0x62, 0x00 gives 98.
					int spo2 = (originalData.remove(0) & 0xff) + ((originalData.remove(0) & 0xff) << 8);
					int pr = originalData.remove(0) & 0xff;
					int probe = originalData.remove(0) & 0xff;
					int spo2State = (probe & 0x2) >>> 1;
					int spo2Mode = (probe & 0xC0) >>> 6;
					// Readings of 600 or more are dropped; the pulse rate is scaled by 1/10, and
					// probe bit 1 clear is passed as true with bits 6-7 as the mode.
					if(spo2<600)
					callBack.OnGetSpO2Param(s1, spo2, pr / 10f, spo2State == 0 ? true : false, spo2Mode);
					break;
				case TOKEN_SPO2_WAVE:
					if (data == 0x01) {
						List<Wave> list = new ArrayList<Wave>();
						// Each of the len - 2 bytes is one point: the low 7 bits are the value and
						// bit 7 sets flag 1.
						for (int j = 0; j < len - 2; j++) {
							Wave wave = new Wave();
							int da = originalData.remove(0) & 0xff;
							int depth1 = da & 0x7f;
							wave.data = depth1;
							if (da > 0x7f) {
								wave.flag = 1;
							}
							list.add(wave);
						}
						callBack.OnGetSpO2Wave(list);
					}
					break;
				case 0x50:
					// A 2-length frame with data 2 reports action 2; a 3-length frame passes its
					// one payload byte as the action.
					if (len == 2 && data == 0x02) {
						callBack.OnGetSpO2Action(0x02);
					} else if (len == 3) {
						callBack.OnGetSpO2Action(originalData.remove(0) & 0xff);
					}
					break;
				case 0x51:
					// Marks the version as read before the version and sensor bytes are decoded.
					BaseDate.isReadVer=true;
					byte softVer = originalData.remove(0);
					byte haHver =originalData.remove(0);
					int sensor = originalData.remove(0) & 0xff;
					// The sensor byte's low nibble is the state and its high nibble the SpO2 mode.
					int sensorState = sensor & 0x0f;
					int spo2Mode1 = (sensor & 0xf0) >>> 4;
					callBack.OnGetDeviceVer(BYTEO.getH4(haHver), BYTEO.getL4(haHver), BYTEO.getH4(softVer), BYTEO.getL4(softVer), sensorState, spo2Mode1);
					break;
				case 0x54: {
					int spo2Action = originalData.remove(0) & 0xff;
					int spo2Byte1 = originalData.remove(0) & 0xff;
					int spo2Byte2 = originalData.remove(0) & 0xff;
					String spo2String1 = String.valueOf(Integer.valueOf(Integer.toHexString(spo2Byte1)) / 10f);
					String spo2String2 = String.valueOf(Integer.valueOf(Integer.toHexString(spo2Byte2)) / 10f);
					callBack.OnGetSpO2Status(spo2Action,
							Integer.valueOf(spo2String2.substring(0, spo2String2.length() / 2)),
							Integer.valueOf(spo2String2.substring(spo2String2.length() / 2 + 1, spo2String2.length())),
							Integer.valueOf(spo2String1.substring(0, spo2String1.length() / 2)),
							Integer.valueOf(spo2String1.substring(spo2String1.length() / 2 + 1, spo2String1.length()))
					);
					break;
				}

				case TOKEN_SHUTDOWN:
					callBack.OnGetPowerOff();
					break;
				/******************** 血糖 **********************/
				case TOKEN_GLU:
					// Only 5-length frames are decoded; bits 4-5 of the first byte are the flag
					// and bit 0 is the unit mode.
					if (len == 5) {
						int power = originalData.remove(0) & 0xff;

						int flag = power & 0x30;
						flag = flag >>> 4;
						int mode = power & 0x01;// 血糖单位标记位 xxxx xxx1
						int glucoseData1 = originalData.remove(0) & 0xff;
						int glucoseData2 = originalData.remove(0) & 0xff;

						if (flag == 0) {
							// Before software version 3 the bytes are always read as BCD whatever
							// the mode, so this branch depends on a version reply having been
							// parsed first (mSoftVersion starts from whatever StatusMsg holds).
							if (StatusMsg.mSoftVersion < 3) {//判断软件版本号
								// 数值按BCD码解析
								float glucoseValue = (float) (Integer.valueOf(Integer.toHexString(glucoseData1)) * 100
										+ Integer.valueOf(Integer.toHexString(glucoseData2))) / 10.0f;
								double glucoseLimit = glucoseValue;
								if (glucoseLimit >= 1.7 && glucoseLimit <= 27.8) {// 小于1.7，或者大于27.8，都为无效数据
									if (filterCallBackCnt()) {
										callBack.OnGetGlu(glucoseValue, flag, mode);
									}
								}
							} else {
								if (mode == 0) {
									float glucoseValue = (float) (Integer.valueOf(Integer.toHexString(glucoseData1)) * 100
											+ Integer.valueOf(Integer.toHexString(glucoseData2))) / 10.0f;
									double glucoseLimit = glucoseValue;
									if (glucoseLimit >= 1.7 && glucoseLimit <= 27.8) {// 小于1.7，或者大于27.8，都为无效数据
										if (filterCallBackCnt()) {
											callBack.OnGetGlu(glucoseValue, flag, mode);
										}
									}
								} else if (mode == 1) {
									// Mode 1 from version 3 on joins the bytes big-endian as a
									// plain integer, with no range check.
									float glucoseValue = (float) ((glucoseData1 << 8)   + glucoseData2);
									if (filterCallBackCnt()) {
										callBack.OnGetGlu(glucoseValue, flag, mode);
									}
								}
							}
						} else if (flag == 1) {
							// Error flags 1 and 2 report a zero value with the flag as status.
							if (filterCallBackCnt()) {
								callBack.OnGetGlu((float) 0, 1, mode);
							}
						} else if (flag == 2) {
							if (filterCallBackCnt()) {
								callBack.OnGetGlu((float) 0, 2, mode);
							}
						}
					}
					break;
				/******************** 体温 **********************/
				case TOKEN_TEMP_START:
					if (data == 0x01) {
						callBack.OnGetTMPAction(originalData.remove(0) & 0xff);
					} else if (data == 0x02) {
						callBack.OnGetTMPAction(0x02);
					}
					break;
				case 0x71: {
					int tmpAction = originalData.remove(0) & 0xff;
					int tmpByte1 = originalData.remove(0) & 0xff;
					int tmpByte2 = originalData.remove(0) & 0xff;
					String tmpString1 = String.valueOf(Integer.valueOf(Integer.toHexString(tmpByte1)) / 10f);
					String tmpString2 = String.valueOf(Integer.valueOf(Integer.toHexString(tmpByte2)) / 10f);
					callBack.OnGetTmpStatus(tmpAction,
							Integer.valueOf(tmpString2.substring(0, tmpString2.length() / 2)),
							Integer.valueOf(tmpString2.substring(tmpString2.length() / 2 + 1, tmpString2.length())),
							Integer.valueOf(tmpString1.substring(0, tmpString1.length() / 2)),
							Integer.valueOf(tmpString1.substring(tmpString1.length() / 2 + 1, tmpString1.length()))
					);
					break;
				}
				case TOKEN_TEMP_OVER:
					int byte1 = originalData.remove(0) & 0xff;
					// The value bytes are read only when bit 4 is 0, and a result is reported only
					// when the high byte is at most 200.
					int mode_add = (byte1 & 0x80) >>> 7;// mode_add 取最高位
					int unit = (byte1 & 0x60) >>> 5;// 单位取第5、6位
					int temp_valid = byte1 >>> 4 & 0x01;// 判断温度数据有效性（0：有效，1：无效）
					if (temp_valid == 0) {
						int byte2 = originalData.remove(0) & 0xff;
						int byte3 = originalData.remove(0) & 0xff;
						if (byte2 <= 200) {// byte2与byte3，令大端模式中的byte2为高八位，byte3为低八位拼接成16位无符号整型数
							int f_temp = ((byte2 << 8)) + byte3;
							// Raw values under 200 report status 1 (low), values of 1300 or more
							// report status 2 (high), both with a zero temperature.
							if (f_temp < 200) {// 低于测量范围，显示Low状态
								callBack.OnGetTmp(mode_add == 0, temp_valid == 0, 0, unit, 1);
							} else {
								if (f_temp >= 1300) {// 高于测量范围，显示High状态
									callBack.OnGetTmp(mode_add == 0, temp_valid == 0, 0, unit, 2);
								} else {// 测量范围内
									// Multiples of 10 are raised by one before scaling: 650
									// becomes 651, giving 30 + 6.51 = 36.51, floored to one
									// decimal as 36.5.
									if (f_temp % 10 == 0) {
										f_temp++;
									}
									double temp = (Math.floor((30 + f_temp / 100.0f) * 10)) / 10;
									callBack.OnGetTmp(mode_add == 0, temp_valid == 0, (float) temp, unit, 0);
								}
							}
						}
					}
					break;
				default:
					// Unknown types skip their len - 2 payload bytes so that the closing byte
					// below lines up.
					for (int k = 0; k < len - 2; k++) {
						originalData.remove(0);
					}
					break;
				}
				// Every handled frame ends by dropping its closing byte.
				originalData.remove(0);
			}
		} catch (Exception e) {
			// Any exception ends this batch; bytes already removed stay removed and the rest wait
			// for the next call.
			e.printStackTrace();
		}
	}

	/**
	 * 血压计测量等级
	 * 
	 * @param sys
	 *            收缩压
	 * @param dia
	 *            舒张压
	 */
	public static int getGrade(int sys, int dia) {
		// The higher of the two 1..6 levels wins, e.g. systolic 135 gives 3 and diastolic 92 gives
		// 4, so the grade is 4.
		if (getLevelSYS(sys) >= getLevelDIA(dia)) {
			return getLevelSYS(sys);
		} else {
			return getLevelDIA(dia);
		}
	}

	// 数据过滤器
	private boolean filterCallBackCnt() {
		// Passes the first call after more than 3000 ms without calls and rejects the rest.
		// nextTime is updated on every call, so calls arriving less than 3 s apart keep being
		// rejected, e.g. calls at 0, 2 and 4 s give true, false, false. The first call ever passes
		// because nextTime starts at 0.
		boolean flag = false;
		preTime = System.currentTimeMillis();
		if ((preTime - nextTime) > 3000) {
			filterCnt = 0;
		}
		// 当次数大于0的时候，后面的点都不回调出去
		if (filterCnt < 1) {
			flag = true;
		} else {
			flag = false;
		}
		filterCnt++;
		nextTime = System.currentTimeMillis();
		return flag;
	}

	/**
	 * 舒张压等级
	 * 
	 * @param sys
	 *            舒张压
	 * @return 等级
	 */
	public static int DIARank(int sys) {

		// Diastolic scale 0..5: below 80 gives 0, 80-84 gives 1, 85-89 gives 2, 90-99 gives 3,
		// 100-109 gives 4 and 110 or more gives 5.
		int level = 0;

		if (sys >= 80) {
			if (sys >= 80 && sys <= 84) {
				level = 1;
			} else if (sys >= 85 && sys <= 89) {
				level = 2;
			} else if (sys >= 90 && sys <= 99) {
				level = 3;
			} else if (sys >= 100 && sys <= 109) {
				level = 4;
			} else if (sys >= 110) {
				level = 5;
			}
		}
		return level;
	}

	/**
	 * 收缩压等级
	 * 
	 * @param sys
	 *            收缩压
	 * @return 等级
	 */
	public static int SYSRank(int sys) {
		// Systolic scale 0..5: below 120 gives 0, then bands at 120, 130, 140, 160 and 180 give
		// levels 1 to 5, e.g. 150 gives 3.
		int level = 0;

		if (sys >= 120) {
			if (sys >= 120 && sys < 130) {
				level = 1;
			} else if (sys >= 130 && sys < 140) {
				level = 2;
			} else if (sys >= 140 && sys < 160) {
				level = 3;
			} else if (sys >= 160 && sys < 180) {
				level = 4;
			} else if (sys >= 180) {
				level = 5;
			}
		}
		return level;
	}

	/**
	 * 判断舒张压等级
	 * 
	 * @param dia
	 *            舒张压
	 * @return 等级
	 */
	private static int getLevelDIA(int dia) {
		// Returns 1..6 for the bands below 80, 80-84, 85-89, 90-99, 100-109 and 110 or more, e.g.
		// 95 gives 4.
		if (dia < 80)
			return 1;
		else if (dia < 85) {
			return 2;
		} else if (dia >= 85 && dia <= 89) {
			return 3;
		} else if (dia <= 99 && dia >= 90) {
			return 4;
		} else if (dia >= 100 && dia <= 109) {
			return 5;
		} else if (dia >= 110) {
			return 6;
		}
		return 2;

	}

	/**
	 * 判断收缩压等级
	 * 
	 * @param sys
	 *            收缩压
	 * @return 等级
	 */
	private static int getLevelSYS(int sys) {
		// Returns 1..6 for the bands below 120, 120-129, 130-139, 140-159, 160-179 and 180 or
		// more, e.g. 165 gives 5.
		if (sys < 120)
			return 1;
		else if (sys < 130) {
			return 2;
		} else if (sys >= 130 && sys <= 139) {
			return 3;
		} else if (sys <= 159 && sys >= 140) {
			return 4;
		} else if (sys <= 179 && sys >= 160) {
			return 5;
		} else if (sys >= 180) {
			return 6;
		}
		return 2;
	}
}
