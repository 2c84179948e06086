/*
 * Each test puts framed bytes into the static buffer Receive.originalData, runs
 * AnalyseData.analyse once, and compares the callbacks it made in order. The callback is a dynamic
 * proxy of ISpotCheckCallBack, so every callback method is recorded without being implemented. The
 * buffer is static, so AppSupport empties it before each test.
 */
package com.fennolor.SpotCheck;

import static org.junit.Assert.assertEquals;

import com.fennolor.base.Receive;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The monitor's frames as AnalyseData reads them from the received bytes (Verifier's framing).
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyseDataTest {
    /**
     * Each entry is the method name and its arguments, e.g. "OnGetNIBPRealTime[true, 120]"; a call
     * without arguments records "[]".
     */
    private final List<String> got = new ArrayList<>();
    private AnalyseData analyse;

    @Before
    public void setUp() {
        // The handler returns null for every call, which fits void callbacks; a method with a
        // primitive return type would throw.
        analyse = new AnalyseData((ISpotCheckCallBack) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ISpotCheckCallBack.class}, (proxy, method, args) -> {
                    got.add(method.getName() + (args == null ? "[]" : Arrays.deepToString(args)));
                    return null;
                }));
    }

    /**
     * Appends the bytes of all frames, in order, as though they had arrived from the monitor.
     */
    private static void receive(byte[]... frames) {
        for (byte[] frame : frames) {
            for (byte b : frame) {
                Receive.originalData.add(b);
            }
        }
    }

    /**
     * Each int is narrowed to a byte, so a value above 127 such as 0xC8 becomes a negative byte;
     * Verifier.frame wraps the type and payload in its framing.
     */
    private static byte[] frame(int type, int... data) {
        byte[] bytes = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            bytes[i] = (byte) data[i];
        }
        return Verifier.frame(type, bytes);
    }

    @Test
    public void bloodPressureResultAndCuffPressureAreRead() throws Exception {
        // 0x42: state byte (high nibble of the pressure, heartbeat bit 4) and the low byte.
        // 0x43: success bit with the systolic high bits, systolic low byte, pulse, diastolic, mean.
        receive(frame(0x42, 0, 0x10, 120), frame(0x43, 0, 0x80, 135, 72, 86, 102));
        // The result frame's bytes 135, 72, 86, 102 come back in the order 102, 72, 135, 86; the
        // state byte 0x10 of the 0x42 frame gives true.
        analyse.analyse();
        assertEquals(Arrays.asList("OnGetNIBPRealTime[true, 120]",
                "OnGetNIBPResult[true, 102, 72, 135, 86, 3, 10]"), got);
    }

    @Test
    public void aFailedMeasurementGivesItsErrorCode() throws Exception {
        // Without the success bit the values are all 0, and the 0x04 byte becomes the error code
        // checked here.
        receive(frame(0x43, 0, 0x04));
        analyse.analyse();
        assertEquals(Arrays.asList("OnGetNIBPResult[true, 0, 0, 0, 0, 0, " + StatusMsg.NIBP_ERROR_EXCESSIVE_MOTION + "]"), got);
    }

    @Test
    public void ecgSamplesOxygenAndTemperatureAreRead() throws Exception {
        // ECG: frame number 7, one 8-bit sample 130 and one 12-bit sample 0x234, check code, leads on.
        receive(frame(0x32, 0, 7, 0x00, 130, 0x82, 0x34, 0x55, 0x00),
                frame(0x53, 0, 98, 75, 0, 30, 0x00),
                frame(0x72, 0, 0x00, 0x02, 0xC8));  // raw 712: 30 + 7.12, floored to 37.1
        analyse.analyse();
        // Three frames give three callbacks; the first, from the ECG frame, is not compared, only
        // its effect on the ECG state.
        assertEquals(3, got.size());
        // The byte 30 arrives as 3.0, a tenth of it.
        assertEquals("OnGetSpO2Param[98, 75, 3.0, true, 0]", got.get(1));
        assertEquals("OnGetTmp[true, true, 37.1, 0, 0]", got.get(2));
        // The ECG frame sets this static state in StatusMsg.
        assertEquals(StatusMsg.MEASUR_ING, StatusMsg.ECG_MEAUSESTATE);
    }

    @Test
    public void aStatusFrameGivesTheVersionsAndTheNextFrameIsStillRead() throws Exception {
        // 0x54: state, then the software and the hardware version as BCD bytes, 1.3 and 2.5
        receive(frame(0x54, 0, 1, 0x13, 0x25), frame(0x42, 0, 0x00, 140));
        // The BCD bytes split into digits, 0x13 into 1 and 3 and 0x25 into 2 and 5; the callback
        // gets the state, then the hardware digits, then the software digits. State 0x00 in the
        // next frame gives false.
        analyse.analyse();
        assertEquals(Arrays.asList("OnGetSpO2Status[1, 2, 5, 1, 3]", "OnGetNIBPRealTime[false, 140]"), got);
    }

    @Test
    public void noiseAndBrokenFramesAreSkippedAndAPartFrameWaits() throws Exception {
        byte[] broken = frame(0x42, 0, 0x00, 99);
        // Flipping one bit of the last byte is enough for AnalyseData to drop this frame, as the
        // expected output shows.
        broken[broken.length - 1] ^= 0x01;
        byte[] good = frame(0x42, 0, 0x00, 140);
        // The first four bytes of a good frame stand for a frame still arriving.
        byte[] head = Arrays.copyOf(good, 4);
        // Two bytes of noise come before the broken frame.
        receive(new byte[]{0x12, (byte) 0xAA}, broken, good, head);
        analyse.analyse();
        assertEquals(Arrays.asList("OnGetNIBPRealTime[false, 140]"), got);
        // Everything before the partial frame was consumed; its four bytes stay for the next call.
        assertEquals(4, Receive.originalData.size());

        // With the rest appended, the joined frame is read and the buffer empties.
        receive(Arrays.copyOfRange(good, 4, good.length));
        analyse.analyse();
        assertEquals(Arrays.asList("OnGetNIBPRealTime[false, 140]", "OnGetNIBPRealTime[false, 140]"), got);
        assertEquals(0, Receive.originalData.size());
    }
}
