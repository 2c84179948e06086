/*
 * Tests the device screen that a scan opens: how the scanned code fills the two number fields, and
 * that binding a device already bound by another login waits for confirmation in a dialog.
 */
package pelravex.com.huanzhe.moudledoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static pelravex.com.huanzhe.AppSupport.click;
import static pelravex.com.huanzhe.AppSupport.text;
import static pelravex.com.huanzhe.AppSupport.until;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;

import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import pelravex.com.huanzhe.AppSupport;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

    /** The device screen as a scan opens it: the code read, and "0" when the device is this user's. */
    private static Activity device(String scanned, String isBinDing) {
        // isBinDing is null in both tests, so the screen opens in its unbound state.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceMsgActivity.class)
                .putExtra("res", scanned).putExtra("isBinDing", isBinDing);
        return Robolectric.buildActivity(DeviceMsgActivity.class, intent).setup().get();
    }

    @Test
    public void aDeviceHeldByAnotherUserIsTakenOverOnlyAfterConfirming() {
        AppSupport.loggedInUser();
        // With a space, the code splits into the 13-digit number and the rest; the second scan,
        // without the space, is expected to split the same way.
        Activity first = device("8613800000001 BP0042", null);
        assertEquals("8613800000001", text(first, R.id.device_num_tx));
        assertEquals("BP0042", text(first, R.id.device_num_tx1));
        click(first.findViewById(R.id.btn_bangding));
        until(first::isFinishing);

        // The takeover prompt below depends on this second login being another user than the one
        // who bound the device.
        AppSupport.loggedInUser();
        Activity second = device("8613800000001BP0042", null);
        click(second.findViewById(R.id.btn_bangding));
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(text(ask, R.id.tv_1).startsWith("本台血压计已被用户"));
        // The dialog alone binds nothing; only its confirm button leads to the finish and the
        // success toast.
        assertFalse(second.isFinishing());
        ((Button) ask.findViewById(R.id.btn_true)).performClick();
        until(second::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCodeShorterThanANumberOpensTheScreenWithNothingFilledIn() {
        // Six characters, fewer than the 13 the number takes, so both fields stay empty and the
        // button keeps its bind text.
        Activity device = device("BP0042", null);
        assertEquals("", text(device, R.id.device_num_tx));
        assertEquals("", text(device, R.id.device_num_tx1));
        assertEquals("绑定", text(device, R.id.btn_bangding));
    }
}
