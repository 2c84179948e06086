/*
 * Tests the lung function flow from the entry screen to the graded result and the stored record,
 * and the firmware-fetch tasks' failure callbacks. fromMeter hands the screen one meter line as a
 * broadcast. connectedWithHeightSet takes a logged-in user through setting a height up to the
 * meter's identity line. The two measurement tests then send a report line and check both the
 * result screen and what Measure2Routes holds for the user. Two task tests remove the network and
 * record, for each failure callback, whether it ran on the main looper. The last test calls the
 * firmware piece builder directly.
 */
package pelravex.com.huanzhe.modulepinggu.feigongneng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pelravex.com.huanzhe.AppSupport.click;
import static pelravex.com.huanzhe.AppSupport.next;
import static pelravex.com.huanzhe.AppSupport.screen;
import static pelravex.com.huanzhe.AppSupport.tap;
import static pelravex.com.huanzhe.AppSupport.until;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;

import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import pelravex.com.huanzhe.AppSupport;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.asynctask.AsyncResponse;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.asynctask.GetAccessTokenTask;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.asynctask.GetBleUpdateProgramImprovedTask;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.asynctask.GetBleUpdateProgramTask;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.asynctask.GetCodeTask;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.bean.BleDetectedBean;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.utils.BleUtils;
import stubserver.Measure2Routes;

@RunWith(RobolectricTestRunner.class)
public class FeigongnengJobTest {

    private static void fromMeter(Activity screen, String line) {
        // The line travels as the message extra of an action.receive.message broadcast. Idling the
        // main looper delivers it before this method returns.
        screen.sendBroadcast(new Intent("action.receive.message").putExtra("message", line));
        ShadowLooper.idleMainLooper();
    }

    /** The lung function screen of this user, once the height is set and the meter has said who it is. */
    private static Activity connectedWithHeightSet(String me) {
        // Bluetooth LE is set as a present feature before the entry activity is built.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        Activity entry = Robolectric.buildActivity(EntryFeigongneng.class).setup().get();
        // The birth date on screen shows that the profile has loaded.
        until(() -> screen(entry).contains("1950-01-01"));
        click(entry.findViewById(R.id.act_entry_feigongneng_btn_measure));
        // Without a height, the measure button keeps the user here with the incomplete-profile
        // notice.
        assertTrue(screen(entry).contains("尚未完善"));

        // the height picker's preset is 170 cm
        click(entry.findViewById(R.id.rl_high));
        tap("确定");
        // The check reads the cached user info, not the screen, so it holds only once the height
        // is stored.
        until(() -> "170".equals(MyUserInfoCache.getInstance().getUserInfo(me).height));
        click(entry.findViewById(R.id.act_entry_feigongneng_btn_measure));
        // The second measure press, after the height is set, is followed by the meter's identity
        // line.
        fromMeter(entry, "#db_sk_b1_ip,01,B116080001,B4.03,7200000,A1B2,\r\n");
        return entry;
    }

    @Test
    public void theMetersReportIsGradedAgainstThePredictedValuesAndSaved() {
        // the main screen loads the user's profile into the cache
        String me = AppSupport.loggedInUserWithProfile();
        // routes gives access to what the stub server has stored, used below to count the user's
        // lung records.
        Measure2Routes routes = AppSupport.server().area(Measure2Routes.class);
        Activity entry = connectedWithHeightSet(me);
        assertTrue(screen(entry).contains("请开始仪器测量"));
        fromMeter(entry, "#db_sk_report_info_b1,11,B116080001,1,7200000,23,1,1,2024-05-01 10:00:00,0,75,170,0,"
                + "380,2.5,3.6,5.1,3.2,1.4,2.9,0,0,C3D4,\r\n");

        // a man born in 1950, 170 cm: over 80% of the predicted PEF (about 440 L/min) and FEV1
        // (about 2.6 L), but FEV1/FVC 69%
        Activity result = next(entry);
        String shown = screen(result);
        // The ratio shows as 69% and is graded as mild. Neither the warning text nor the
        // obstruction text may appear.
        assertTrue(shown, shown.contains("69%") && shown.contains("慢阻肺轻度") && !shown.contains("警告") && !shown.contains("阻塞"));
        // Exactly one lung record must reach the server for this user. The last assertion checks
        // that its pef is the 380 from the report line.
        until(() -> routes.list("lung", me, "", "", "").size() == 1);
        assertEquals("380", routes.list("lung", me, "", "", "").get(0).getAsJsonObject().get("pef").getAsString());

        // The question mark opens a screen whose text mentions FEV1.
        click(result.findViewById(R.id.iv_question_mark));
        assertTrue(screen(next(result)).contains("FEV1"));

        // 查看历史 opens the 肺功能 tab
        click(result.findViewById(R.id.right_layout));
        Activity history = next(result);
        // Advances the main looper by 400 ms on the history screen before its list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        ListView list = (ListView) history.findViewById(R.id.lv_feigongneng_his);
        until(() -> list.getCount() == 1);
    }

    @Test
    public void aBlowThatTheMeterReadsAsNothingStillGivesAResult() {
        String me = AppSupport.loggedInUserWithProfile();
        Measure2Routes routes = AppSupport.server().area(Measure2Routes.class);
        Activity entry = connectedWithHeightSet(me);

        // PEF, FEV1 and FVC all 0: FEV1/FVC has no value
        fromMeter(entry, "#db_sk_report_info_b1,11,B116080001,1,7200000,23,1,1,2024-05-01 10:00:00,0,75,170,0,"
                + "0,0,0,0,0,0,0,0,0,C3D4,\r\n");
        Activity result = next(entry);
        // With PEF, FEV1 and FVC all 0 the result must still open and show 0%, and one record must
        // still be saved.
        assertTrue(screen(result), screen(result).contains("0%"));
        until(() -> routes.list("lung", me, "", "", "").size() == 1);
    }

    @Test
    public void theFirmwareFetchReportsItsFailuresOnTheMainThread() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the task has no connection to use.
        shadowOf(cm).setActiveNetworkInfo(null);
        List<Boolean> onMain = new CopyOnWriteArrayList<>();
        Runnable called = () -> onMain.add(Looper.myLooper() == Looper.getMainLooper());
        GetBleUpdateProgramImprovedTask task = new GetBleUpdateProgramImprovedTask(RuntimeEnvironment.getApplication(), null);
        task.setmUpdateProgramTaskResponse(new GetBleUpdateProgramImprovedTask.getUpdateProgramTaskResponse() {
            public void onNetworkFailed() { called.run(); }
            public void onCodeReceivedFailed() { called.run(); }
            public void onAccessTokenReceivedFailed() { called.run(); }
            public void onGetUpdateProgramSuccess(String returnBean) { called.run(); }
            public void onGetUpdateProgramFailed() { called.run(); }
        });
        task.execute("B4.03");
        // Two callbacks are expected, each recorded as true only when it ran on the main looper.
        // The CopyOnWriteArrayList lets another thread add while the test thread reads.
        until(() -> onMain.size() == 2);
        assertEquals("[true, true]", onMain.toString());
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void eachRequestTaskReportsNoNetworkOnceOnTheMainThread() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        List<Boolean> onMain = new CopyOnWriteArrayList<>();
        // Only the failure callback records anything. The success callbacks are left empty.
        AsyncResponse response = new AsyncResponse() {
            public void onDataReceivedSuccess(Object data) { }
            public void onDataReceivedFailed() { onMain.add(Looper.myLooper() == Looper.getMainLooper()); }
            public void onDataReceivedAndDefaultData(Object data) { }
        };
        GetCodeTask code = new GetCodeTask(RuntimeEnvironment.getApplication());
        code.setAsyncResponse(response);
        code.execute("B4.03");
        GetAccessTokenTask token = new GetAccessTokenTask(RuntimeEnvironment.getApplication());
        token.setAsyncResponse(response);
        token.execute("B4.03", "code");
        GetBleUpdateProgramTask program = new GetBleUpdateProgramTask(RuntimeEnvironment.getApplication());
        program.setAsyncResponse(response);
        program.execute("B4.03", "token");
        // Waits for three failures, then idles the looper once more so a late extra callback would
        // also be recorded. The exact three-element list then proves one failure per task, each on
        // the main thread.
        until(() -> onMain.size() >= 3);
        ShadowLooper.idleMainLooper();
        assertEquals("[true, true, true]", onMain.toString());
    }

    @Test
    public void theLastFirmwarePieceEndsWithTheFirmware() {
        BleDetectedBean meter = new BleDetectedBean();
        meter.setDeviceCversionB1("B4.03");
        // A zero-filled firmware of 4098 + 5 bytes.
        byte[] firmware = new byte[4098 + 5];
        String[] piece = BleUtils.sendUpdateProgramPiece(new StringBuffer("#db,2,B1,3,4,5,6,1,"), meter, firmware);
        // The ninth field of the returned piece must be 00000.
        assertEquals("00000", piece[8]);
    }
}
