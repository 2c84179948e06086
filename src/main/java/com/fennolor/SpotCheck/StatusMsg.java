/*
 * Shared static codes and mutable state for the ECG, NIBP, TMP, Mode, battery and SPO2 values,
 * plus one static list of ECG wave frames kept across the program. getOmitPackage reads that list
 * to find frame numbers missing between neighbouring frames. cleanECGWAVE, also reached through
 * init, puts the measurement state back to MEASUR_NONAR and empties the list, so the gap check
 * starts fresh for the next measurement.
 */
package com.fennolor.SpotCheck;

import com.fennolor.base.BaseDate;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class StatusMsg {
    public static int ECG_DEVICE_STATUS = 2;
    public final static int ECG_LEAD_ON = 1;       // 导联连通
    public final static int ECG_LEAD_OFF = 2;      // 导联脱落

    /**
     * Starts at MEASUR_NONAR, the same value cleanECGWAVE restores, so a fresh start and a reset
     * look alike.
     */
    public static int ECG_MEAUSESTATE = StatusMsg.MEASUR_NONAR;
    public final static int MEASUR_START = 0x2001;
    public final static int MEASUR_ING = 0x2002;
    public final static int MEASUR_STOP = 0x2003;
    public final static int MEASUR_OVER = 0x2004;
    public final static int MEASUR_TIMEOUT = 0x2005;
    public final static int MEASUR_NONAR = 0x2006;

    public static int ECG_LEAD_STATUS = StatusMsg.ECG_LEAD_OFF;
    public final static int ECG_RESULT_00 = 0x00;
    public final static int ECG_RESULT_01 = 0x01;
    public final static int ECG_RESULT_02 = 0x02;
    public final static int ECG_RESULT_03 = 0x03;
    public final static int ECG_RESULT_04 = 0x04;
    public final static int ECG_RESULT_05 = 0x05;
    public final static int ECG_RESULT_06 = 0x06;
    public final static int ECG_RESULT_07 = 0x07;
    public final static int ECG_RESULT_08 = 0x08;
    public final static int ECG_RESULT_09 = 0x09;
    public final static int ECG_RESULT_0a = 0x0a;
    public final static int ECG_RESULT_0b = 0x0b;
    public final static int ECG_RESULT_0c = 0x0c;
    public final static int ECG_RESULT_0d = 0x0d;
    public final static int ECG_RESULT_0e = 0x0e;
    public final static int ECG_RESULT_0f = 0x0f;
    public final static int ECG_RESULT_ff = 0x10;


    public final static int MEASURE_RESULT_NORMAL = 0;
    public final static int MEASURE_RESULT_LOW = 1;
    public final static int MEASURE_RESULT_HIGH = 2;

    public final static String version = "V2.1";

    /**
     * One static list shared by every user of the class; the shown methods read and clear it
     * without any locking.
     */
    protected static List<BaseDate.ECGData> ECGDATA_WAVE = new ArrayList<BaseDate.ECGData>();


    /**
     * Walks each neighbouring pair of frames and adds every frame number lying strictly between
     * them, so frames 3 then 7 give 4, 5, 6. A pair whose second frame number is 0 is skipped. If
     * the second number is not above the first, the inner loop adds nothing. An empty list or a
     * single frame gives an empty vector.
     */
    public static Vector<Integer> getOmitPackage() {
        int i, j;
        Vector<Integer> omit = new Vector<Integer>();
        if (ECGDATA_WAVE != null && ECGDATA_WAVE.size() > 0) {
            i = 0;
            while (i < ECGDATA_WAVE.size() - 1) {
                int front = ECGDATA_WAVE.get(i).frameNum;
                int next = ECGDATA_WAVE.get(i + 1).frameNum;
                if (next != 0) {
                    if (front != next - 1) {
                        j = front;
                        while (++j < next) {
                            omit.add(j);
                        }
                    }
                }
                i++;
            }
        }
        return omit;
    }

    public static void cleanECGWAVE() {
        // The state is reset before the list is cleared, so the reset still happens if the list is
        // null.
        ECG_MEAUSESTATE = StatusMsg.MEASUR_NONAR;
        if (ECGDATA_WAVE != null) {
            ECGDATA_WAVE.clear();
        }
    }

    /**
     * 血压相关
     */

    // NIBP:
    public final static int NIBP_ERROR_CUFF_NOT_WRAPPED = 1;
    public final static int NIBP_ERROR_OVERPRESSURE_PROTECTION = 2;
    public final static int NIBP_ERROR_NO_VALID_PULSE = 3;
    public final static int NIBP_ERROR_EXCESSIVE_MOTION = 4;
    public final static int NIBP_ERROR_RESULT_FAULT = 5;
    public final static int NIBP_ERROR_AIR_LEAKAGE = 6;
    public final static int NIBP_ERROR_NO_ERROR = 10;

    /**
     * Indexed by a raw code from 0 to 15; indices 1 to 6 give the matching named errors, 10, 13
     * and 14 give NIBP_ERROR_NO_ERROR, and every other index gives its own value back.
     */
    public final static int NIBP_ERROR_1[] = new int[]{0, NIBP_ERROR_CUFF_NOT_WRAPPED,
            NIBP_ERROR_OVERPRESSURE_PROTECTION, NIBP_ERROR_NO_VALID_PULSE, NIBP_ERROR_EXCESSIVE_MOTION,
            NIBP_ERROR_RESULT_FAULT, NIBP_ERROR_AIR_LEAKAGE, 7, 8, 9, NIBP_ERROR_NO_ERROR, 11, 12, NIBP_ERROR_NO_ERROR, NIBP_ERROR_NO_ERROR, 15,};
    /**
     * Six entries looked up by position, in an order different from the named codes: position 0
     * gives NIBP_ERROR_NO_VALID_PULSE.
     */
    public final static int NIBP_ERROR_0[] = new int[]{NIBP_ERROR_NO_VALID_PULSE, NIBP_ERROR_CUFF_NOT_WRAPPED, NIBP_ERROR_RESULT_FAULT,
            NIBP_ERROR_OVERPRESSURE_PROTECTION, NIBP_ERROR_EXCESSIVE_MOTION, 15};


    public static int mSoftVersion = 0;

    public static void init() {
        cleanECGWAVE();
    }

    public final static int TMP_STATUS_STANDBY = 0;
    public final static int TMP_STATUS_FOLLOWING = 1;
    public final static int TMP_STATUS_FINISH = 2;
    public final static int TMP_STATUS_OVERTIME = 3;


    /**
     * 0xFF keeps Mode_NULL apart from the two real modes, 0 and 1.
     */
    public final static int Mode_NULL = 0xFF;
    public final static int Mode_ING = 0x01;
    public final static int Mode_OVER = 0;


    /**
     * 电池
     */
    public final static int BATTERY_NO_CHARGE = 0;
    public final static int BATTERY_IN_CHARGING = 1;
    public final static int BATTERY_CHARGING_COMPLETED = 2;

    public final static int SPO2_MODE_ADULT = 0;
    public final static int SPO2_MODE_NEONATE = 1;
    public final static int SPO2_MODE_ANIMAL = 2;


}
