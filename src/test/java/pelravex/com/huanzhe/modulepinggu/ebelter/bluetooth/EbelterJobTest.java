/*
 * Tests the Ebelter blood pressure screen without a real meter. The screen's own listener is taken
 * from its private btMsgListener field, and frames are handed to it directly. A cuff-pressure
 * frame must show on screen as a measurement in progress. A result frame must open
 * XueyaResultActivity with the reading.
 */
package pelravex.com.huanzhe.modulepinggu.ebelter.bluetooth;

import static org.junit.Assert.assertTrue;
import static pelravex.com.huanzhe.AppSupport.next;
import static pelravex.com.huanzhe.AppSupport.screen;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import pelravex.com.huanzhe.AppSupport;
import pelravex.com.huanzhe.modulepinggu.ebelter.EbelterActivity;
import pelravex.com.huanzhe.modulepinggu.xueya.XueyaResultActivity;

@RunWith(RobolectricTestRunner.class)
public class EbelterJobTest {

    @Test
    public void theMetersCuffPressureShowsAndItsReadingOpensTheResult() {
        AppSupport.loggedInUser();
        Activity ebelter = Robolectric.buildActivity(EbelterActivity.class).setup().get();
        // Reflection reaches the screen's own listener, so the frames reach the screen through its
        // registered callbacks.
        BlueToothMessageListener meter = ReflectionHelpers.getField(ebelter, "btMsgListener");
        // The cuff bytes 0 and 150 read as 0×256+150 = 150 on screen.
        byte[] cuff = BlueToothMessageListener.frame(0x01, 0, 150);
        meter.receive(cuff, cuff.length);
        assertTrue(screen(ebelter), screen(ebelter).contains("150") && screen(ebelter).contains("正在测量"));

        byte[] reading = BlueToothMessageListener.frame(0x02, 0, 138, 88, 70);
        meter.receive(reading, reading.length);
        // The result frame alone starts the result screen, with no tap needed.
        Activity result = next(ebelter);
        assertTrue(result instanceof XueyaResultActivity);
        assertTrue(screen(result), screen(result).contains("138") && screen(result).contains("88"));
    }
}
