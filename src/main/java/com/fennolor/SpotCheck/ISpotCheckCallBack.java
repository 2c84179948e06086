package com.fennolor.SpotCheck;

import com.fennolor.base.BaseDate.ECGData;
import com.fennolor.base.BaseDate.Wave;
import com.fennolor.base.IBaseCallBack;

import java.util.List;

/**
 * What AnalyseData reads from the monitor's frames.
 */
public interface ISpotCheckCallBack extends IBaseCallBack {
    void OnGetDeviceID(String sDeviceID);

    /**
     * Hardware and software versions each come as a major and a minor number.
     */
    void OnGetDeviceVer(int nHWMajor, int nHWMinor, int nSWMajor, int nSWMinor, int nState, int nMode);

    void OnGetPowerOff();

    /** ECG: 0 standby, 1 measuring, 2 stopped. */
    void OnGetECGAction(int status);

    void OnGetECGVer(int nHWMajor, int nHWMinor, int nSWMajor, int nSWMinor);

    /** One frame of ECG samples; bLeadOn is false when a lead is off; nBits is 0xff or 0xfff. */
    void OnGetECGRealTime(ECGData wave, int nCheckCode, boolean bLeadOn, int nBits);

    /** The end of an ECG measurement: the result code and the heart rate. */
    void OnGetECGResult(int nResult, int nHR);

    /**
     * The name starts with a lower-case on, unlike the other methods, and implementations must
     * match it exactly.
     */
    void onGetECGGain(int nGain, int nPoints);

    void NIBP_StartStaticAdjusting();

    /** NIBP: 1 started, 2 stopped. */
    void OnGetNIBPAction(int bStart);

    /**
     * Status and module versions share one callback. The same shape repeats for SpO2, glucose and
     * temperature.
     */
    void OnGetNIBPStatus(int nStatus, int nHWMajor, int nHWMinor, int nSWMajor, int nSWMinor);

    void OnGetNIBPRealTime(boolean bHeartbeat, int nBldPrs);

    /** nBPErr is StatusMsg.NIBP_ERROR_NO_ERROR for a good reading. */
    void OnGetNIBPResult(boolean bHR, int nMAP, int nPulse, int nSYS, int nDIA, int nGrade, int nBPErr);

    /** bProbe is false when the finger probe is off. */
    void OnGetSpO2Param(int nSpO2, int nPR, float fPI, boolean bProbe, int nMode);

    /**
     * A list, so several samples can come in one call. Read each Wave's flag together with its
     * data.
     */
    void OnGetSpO2Wave(List<Wave> waves);

    void OnGetSpO2Action(int action);

    void OnGetSpO2Status(int nStatus, int nHWMajor, int nHWMinor, int nSWMajor, int nSWMinor);

    void OnGetGLUAction(int action);

    void OnGetGluStatus(int nStatus, int nHWMajor, int nHWMinor, int nSWMajor, int nSWMinor);

    /** nResultStatus: 0 a value, 1 too low, 2 too high; nUnit 0 mmol/L, 1 mg/dL. */
    void OnGetGlu(float nGlu, int nResultStatus, int nUnit);

    void OnGetTMPAction(int action);

    void OnGetTmpStatus(int nStatus, int nHWMajor, int nHWMinor, int nSWMajor, int nSWMinor);

    /** nResultStatus: 0 a value, 1 too low, 2 too high. */
    void OnGetTmp(boolean bManualStart, boolean bValid, float nTmp, int nUnit, int nResultStatus);
}
