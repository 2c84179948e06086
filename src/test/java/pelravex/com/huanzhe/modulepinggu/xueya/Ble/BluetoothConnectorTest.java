/*
 * Hands BluetoothConnector a single 20-byte frame through msgReceiver and captures what its result
 * callback reports; only onResultDataChanged records anything. The main looper is idled before the
 * check, so the callback may arrive through it rather than during msgReceiver.
 */
package pelravex.com.huanzhe.modulepinggu.xueya.Ble;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The cuff's result frame, as BluetoothConnector reads it byte by byte, gives the reading.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothConnectorTest {

    @Test
    public void resultFrameGivesBothPressuresAndTheHeartRate() {
        BluetoothConnector connector = new BluetoothConnector(RuntimeEnvironment.getApplication());
        // The array lets the anonymous listener store values that the test reads afterwards. Any
        // slot stays 0 if the callback never runs.
        final int[] got = new int[3];
        connector.setMeasureDataListener(new BluetoothConnector.MeasureDataListener() {
            @Override
            public void onProcessDataChanged(int process, int staticPressure) {
            }

            @Override
            public void onResultDataChanged(int max, int min, int heartRate) {
                got[0] = max;
                got[1] = min;
                got[2] = heartRate;
            }
        });
        // Unset bytes stay 0. The result reads 260 from bytes 13 and 14 as 1×256+4, 85 from byte
        // 16 and 70 from byte 18. The 0xAA 0xAA start and the bytes 15, 1 and 6 are set as they
        // stand.
        byte[] frame = new byte[20];
        frame[0] = (byte) 0xAA;
        frame[1] = (byte) 0xAA;
        frame[3] = 15;
        frame[4] = 1;
        frame[5] = 6;
        frame[13] = 1;
        frame[14] = 0x04;
        frame[16] = 85;
        frame[18] = 70;
        connector.msgReceiver(frame, frame.length);
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new int[]{260, 85, 70}, got);
    }
}
