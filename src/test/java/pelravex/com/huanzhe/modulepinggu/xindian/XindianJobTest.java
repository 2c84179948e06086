/*
 * Records an ECG run from start to end. The BLE service is bound in advance, and the service's
 * broadcasts are sent by hand. A connect broadcast shows the test controls, a hundred data frames
 * arrive during a manual run, and stopping the run opens the result screen. The test then checks
 * the report's sample count, the upload to the stub server and the result screen. Finally it opens
 * the 心电 tab of the home's history and deletes the uploaded report. Bluetooth LE support and
 * mounted external storage are switched on before the entry screen is built.
 */
package pelravex.com.huanzhe.modulepinggu.xindian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pelravex.com.huanzhe.AppSupport.click;
import static pelravex.com.huanzhe.AppSupport.next;
import static pelravex.com.huanzhe.AppSupport.screen;
import static pelravex.com.huanzhe.AppSupport.until;
import static pelravex.com.huanzhe.AppSupport.withText;
import static pelravex.com.huanzhe.modulepinggu.Measure2Support.swipeButton;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import pelravex.com.huanzhe.AppSupport;
import pelravex.com.huanzhe.modeldb.XindianReport;
import pelravex.com.huanzhe.modulepinggu.xindian.ble.XindianBluetoothLeService;
import stubserver.Measure2Routes;

@RunWith(RobolectricTestRunner.class)
public class XindianJobTest {

    /** A frame of the patch: two header bytes, ten 12-bit samples in 15 bytes, a tail byte. */
    private static byte[] frame(int n) {
        // Byte 0 and the tail byte stay 0. When n % 25 == 0, that is for frames 0, 25, 50 and 75
        // of the hundred, all fifteen sample bytes are 0x7F; in every other frame they are 0x20.
        byte[] frame = new byte[18];
        frame[1] = 0x02;
        for (int i = 2; i < 17; i++) {
            frame[i] = (byte) (n % 25 == 0 ? 0x7F : 0x20);
        }
        return frame;
    }

    @Test
    public void aRecordingIsReportedUploadedAndDeletedFromTheHistory() {
        String me = AppSupport.loggedInUser();
        Measure2Routes routes = AppSupport.server().area(Measure2Routes.class);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the system binds the screen to the BLE service
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), XindianBluetoothLeService.class),
                Robolectric.setupService(XindianBluetoothLeService.class).onBind(null));
        Activity entry = Robolectric.buildActivity(XinDianEntryActivity.class).setup().get();
        // Before the patch links, the test controls are hidden.
        assertEquals(View.GONE, entry.findViewById(R.id.lin_test).getVisibility());

        // the patch links (the BLE service's broadcast) and sends its frames while a manual run lasts
        entry.sendBroadcast(new Intent(XindianBluetoothLeService.ACTION_GATT_CONNECTED));
        // Broadcasts are delivered through the main looper, so it is idled before the view is
        // checked.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, entry.findViewById(R.id.lin_test).getVisibility());
        // The first tap starts the manual run, and the second tap, after the frames, stops it.
        click(entry.findViewById(R.id.btn_handle));
        for (int n = 0; n < 100; n++) {
            entry.sendBroadcast(new Intent(XindianBluetoothLeService.ACTION_DATA_AVAILABLE)
                    .putExtra(XindianBluetoothLeService.EXTRA_DATA, frame(n)));
        }
        // The hundred queued data broadcasts are handled here, before the run is stopped.
        ShadowLooper.idleMainLooper();
        click(entry.findViewById(R.id.btn_handle));

        Activity result = next(entry);
        // 100 frames × 10 samples each = 1000 points in the static report.
        assertEquals(1000, XinDianResult.report.data.size());
        until(() -> ShadowToast.showedToast("报告上传成功！"));
        assertEquals(1, routes.list("ele", me, "", "", "").size());
        JsonObject saved = routes.list("ele", me, "", "", "").get(0).getAsJsonObject();
        assertTrue(saved.get("fileUrl").getAsString().endsWith(".ecgn"));
        assertTrue(screen(result), screen(result).contains("平均心率"));

        // the home's 监测数据 opens the history, whose 心电 tab lists the reports
        Activity main = AppSupport.launcher();
        click(main.findViewById(R.id.lin_health_jiance));
        Activity history = next(main);
        // The tab is found by its 心电 text, and the click goes to that text's parent view.
        click((View) withText(history.findViewById(R.id.tabs), "心电").getParent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        ListView list = (ListView) history.findViewById(R.id.listView);
        // the row that the server's list brings, not the local copy that the screen shows first
        String id = saved.get("id").getAsString();
        until(() -> list.getCount() == 1 && id.equals(((XindianReport) list.getItemAtPosition(0)).uuid));
        swipeButton(list, 0, "删除记录");
        // Deleting the row removes the report from the server's ele list.
        until(() -> routes.list("ele", me, "", "", "").size() == 0);
    }
}
