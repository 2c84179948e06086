/*
 * Drives the QR scanner screen with a user logged in on the replacement server. One test binds a
 * monitor from the my-device screen and later unbinds it. The other opens a profile link and tries
 * text that isn't recognized. Codes go straight to CaptureActivity.handleDecode, so no camera is
 * involved. Results are read from the activity started next, the screen's text or the latest
 * toast.
 */
package pelravex.com.huanzhe.modelzxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static pelravex.com.huanzhe.AppSupport.click;
import static pelravex.com.huanzhe.AppSupport.next;
import static pelravex.com.huanzhe.AppSupport.screen;
import static pelravex.com.huanzhe.AppSupport.until;
import static pelravex.com.huanzhe.moudledoctor.DoctorSupport.fromMyTab;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import pelravex.com.huanzhe.AppSupport;
import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.nim_chat.bridge_custom.userinfo.UserOtherProfileActivity;
import stubserver.DoctorRoutes;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /** My device, as the my tab opens it, once it shows what is bound. */
    private static Activity myDevice(String shows) {
        Activity mine = fromMyTab(R.id.lin_my_device);
        // The bound state arrives from the server on another thread. until runs the main looper
        // until the text appears, for at most ten seconds, instead of asserting at once.
        until(() -> screen(mine).contains(shows));
        return mine;
    }

    @Test
    public void aPatientScansItsMonitorBindsItAndLaterUnbindsIt() {
        AppSupport.loggedInUser();
        Activity mine = myDevice("未绑定设备");
        click(mine.findViewById(R.id.bang_ding_device));
        CaptureActivity scan = (CaptureActivity) next(mine);
        // The decoded text carries the device code BP0044, which the my-device screen later shows
        // as bound.
        scan.handleDecode("8613800000003 BP0044");
        Activity device = next(scan);
        // After handing the code on, the scanner finishes itself.
        assertTrue(scan.isFinishing());
        click(device.findViewById(R.id.btn_bangding));
        // Binding is a server round trip, and the device screen closes only once the reply has
        // been handled.
        until(device::isFinishing);

        mine = myDevice("已绑定设备：BP0044");
        click(mine.findViewById(R.id.bang_ding_device));
        Activity bound = next(mine);
        // Opened again for a bound device, the same screen's button now offers unbinding.
        assertEquals("解除绑定", ((Button) bound.findViewById(R.id.btn_bangding)).getText().toString());
        click(bound.findViewById(R.id.btn_bangding));
        until(bound::isFinishing);
        myDevice("未绑定设备");
    }

    @Test
    public void aUsersCodeOpensItsProfileAndAnUnknownCodeIsSaidSo() {
        AppSupport.loggedInUser();
        // addDoctor returns the id that the profile link carries and that the opened screen must
        // receive.
        String doctor = AppSupport.server().area(DoctorRoutes.class).addDoctor("孙医生", "第四医院", "眼科", "医师", null);
        CaptureActivity scan = (CaptureActivity) fromMyTab(R.id.lin_scan_find);
        // The link is built on BaseUrl, which AppSupport points at the replacement server. The
        // scanner therefore sees its own server's profile link.
        scan.handleDecode(SystemConfig.BaseUrl + "/yihuxi/index?PatientExtId=" + doctor + "&org=");
        Intent opened = Shadows.shadowOf(scan).getNextStartedActivity();
        assertEquals(UserOtherProfileActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(doctor, opened.getStringExtra("username"));

        // A fresh scanner is built directly, because the first one has already started another
        // screen.
        CaptureActivity again = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        again.handleDecode("hello");
        assertEquals("无法识别的二维码：hello", ShadowToast.getTextOfLatestToast());
        // For an unknown code the scanner shows the text in a toast and stays open for another
        // scan.
        assertFalse(again.isFinishing());
    }
}
