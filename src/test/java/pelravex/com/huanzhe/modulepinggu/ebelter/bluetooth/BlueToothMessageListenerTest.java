/*
 * Feeds byte frames built by BlueToothMessageListener.frame into the listener and records each
 * callback as a string in one list. A single assertion can then check both what was reported and
 * in what order. Only the progress, receive and error callbacks write to the list; the connection
 * callbacks and writeData do nothing.
 */
package pelravex.com.huanzhe.modulepinggu.ebelter.bluetooth;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Ebelter meter's frames as the listener reports them.
 */
@RunWith(RobolectricTestRunner.class)
public class BlueToothMessageListenerTest {
    /**
     * Holds the callback output in arrival order. JUnit builds a new test instance for each
     * method, so the list starts empty.
     */
    private final List<String> got = new ArrayList<>();
    private final BlueToothMessageListener listener = new BlueToothMessageListener(RuntimeEnvironment.getApplication(),
            new IBlueToothMessageCallBack() {
                public void onReceiveMessage(Object data) {
                    got.add(data.toString());
                }

                public void onProgressMessage(String progress) {
                    got.add("cuff " + progress);
                }

                public void onErrorMessage(String error) {
                    got.add("error " + error);
                }

                public int onDisConnected() {
                    return 0;
                }

                public void onConnected() {
                }

                public void onConnecting() {
                }

                public void writeData(byte[] sendData) {
                }
            });

    /**
     * Every helper call passes the whole array, so the count given to the listener always equals
     * the array's length.
     */
    private void receive(byte[] bytes) {
        listener.receive(bytes, bytes.length);
    }

    @Test
    public void framesAreReportedAcrossReadsAndBrokenOnesSkipped() {
        // The cuff bytes 0x01 and 0x04 are reported as 1×256+4 = 260, as the expected "cuff 260"
        // shows.
        byte[] cuff = BlueToothMessageListener.frame(0x01, 0x01, 0x04);
        byte[] reading = BlueToothMessageListener.frame(0x02, 0x00, 138, 88, 70);
        byte[] broken = BlueToothMessageListener.frame(0x03, 6);
        // Zeroing byte 4 corrupts this copy of the error frame. The expected list has no entry for
        // it, so a broken frame is skipped.
        broken[4] = 0;
        byte[] all = new byte[cuff.length + reading.length + broken.length];
        System.arraycopy(cuff, 0, all, 0, cuff.length);
        System.arraycopy(reading, 0, all, cuff.length, reading.length);
        System.arraycopy(broken, 0, all, cuff.length + reading.length, broken.length);
        // Splitting the joined frames at byte 7 makes the cuff frame span two reads, so the
        // listener has to carry the partial bytes from one call to the next.
        receive(Arrays.copyOf(all, 7));
        receive(Arrays.copyOfRange(all, 7, all.length));
        // The intact error frame with code 6 is reported as "error 6".
        receive(BlueToothMessageListener.frame(0x03, 6));
        // Code 0x04 with no payload is reported as the 设备关机 error.
        receive(BlueToothMessageListener.frame(0x04));
        assertEquals(Arrays.asList("cuff 260", "BloodPressureBean{sbp=138, dbp=88, pulse=70}", "error 6", "error 设备关机"), got);
    }
}
