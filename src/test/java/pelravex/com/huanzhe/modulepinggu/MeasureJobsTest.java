/*
 * Runs the health measuring screens for a freshly logged-in user and checks where each reading
 * ends up. The test looks at graded texts on the result screens and at records on the stub server,
 * listed through onServer. It also checks rows in the local measure table, counted through stored,
 * and rows or chart data on the history screens. post() puts readings on the server through the
 * app's own save endpoint, so the history and dashboard screens have something to load. Results
 * that arrive later are waited for with until, and the main looper is idled for fixed spans before
 * some checks.
 */
package pelravex.com.huanzhe.modulepinggu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pelravex.com.huanzhe.AppSupport.click;
import static pelravex.com.huanzhe.AppSupport.text;
import static pelravex.com.huanzhe.AppSupport.type;
import static pelravex.com.huanzhe.AppSupport.until;
import static pelravex.com.huanzhe.modulepinggu.Measure2Support.swipeButton;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.xyjtech.laoganbu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import okhttp3.RequestBody;

import pelravex.com.huanzhe.AppSupport;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.modeldb.Measurerecord;
import pelravex.com.huanzhe.modulepinggu.chartfix.MyLineChart;
import pelravex.com.huanzhe.modulepinggu.tiwen.TiwenHandInput;
import pelravex.com.huanzhe.modulepinggu.xuetang.BloodSugar;
import pelravex.com.huanzhe.modulepinggu.xueya.Bloodpressure;
import pelravex.com.huanzhe.modulepinggu.xueya.EntryXueya;
import pelravex.com.huanzhe.modulepinggu.xueya.XueyaResultActivity;
import pelravex.com.huanzhe.modulepinggu.xueyang.BloodOxygen;
import pelravex.com.huanzhe.modulepinggu.xueyang.XueyangResult;
import stubserver.AccountRoutes;
import stubserver.MeasureRoutes;

/**
 * The measuring jobs of a new user, screen by screen, with the readings landing on the
 * replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasureJobsTest {
    /**
     * logIn sets this before each test, and every server lookup and posted reading uses this
     * account.
     */
    private String user;

    @Before
    public void logIn() {
        user = AppSupport.loggedInUser();
    }

    JsonArray onServer(String kind) {
        MeasureRoutes routes = AppSupport.server().area(MeasureRoutes.class);
        // The server's list is read while holding the server object's monitor, as the disease
        // check below also does.
        synchronized (AppSupport.server()) {
            return routes.list(kind, user, "", "", "");
        }
    }

    /** A reading of this kind saved by another phone of the user: field, value, field, value... */
    void post(String kind, String meaTime, String... fields) throws Exception {
        JsonObject reading = new JsonObject();
        reading.addProperty("patientId", user);
        reading.addProperty("meaTime", meaTime);
        // fields must come as name-value pairs, because an odd count makes fields[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fields.length; i += 2) {
            reading.addProperty(fields[i], fields[i + 1]);
        }
        // The save endpoint is sent an array, which here holds a single reading.
        JsonArray body = new JsonArray();
        body.add(reading);
        String token = MyPreferenceManager.getInstance().getStringCache("KEY_TOKEN");
        // The body is sent with no media type, and the response is not checked.
        AppSupport.post("/det/" + kind + "/save", token, RequestBody.create(null, body.toString()));
    }

    @Test
    public void bloodPressureByHandIsGradedSavedListedAndDeleted() throws Exception {
        Activity entry = Robolectric.buildActivity(Bloodpressure.class).setup().get();
        type(entry, R.id.ed_h_bpre, "150");
        type(entry, R.id.ed_l_bpre, "95");
        type(entry, R.id.ed_heart, "72");
        click(entry, R.id.btn_save);
        Activity result = AppSupport.next(entry);
        // A reading of 150/95 is graded as mild high blood pressure (轻度高血压).
        assertEquals("轻度高血压", text(result, R.id.tx_measure_hub));
        until(() -> ShadowToast.showedToast("保存成功！"));
        assertEquals(1, onServer("bp").size());
        JsonObject saved = onServer("bp").get(0).getAsJsonObject();
        // high and low are compared as strings, not as numbers.
        assertEquals("150", saved.get("high").getAsString());
        assertEquals("95", saved.get("low").getAsString());

        click(result, R.id.right_layout);
        Activity history = AppSupport.next(result);
        ListView list = (ListView) history.findViewById(R.id.listView);
        // the row that the server's list brings, not the local copy that the screen shows first
        String id = saved.get("id").getAsString();
        until(() -> list.getCount() == 1 && id.equals(((Measurerecord) list.getItemAtPosition(0)).uuid));
        // Deleting through the row's swipe button must also remove the reading from the server.
        swipeButton(list, 0, "删除记录");
        until(() -> onServer("bp").size() == 0);
    }

    int stored(int type) throws Exception {
        // Counts the local measure rows of this type. The test below uses type 0 for blood
        // pressure and type 2 for oxygen.
        return DataBaseHelper.getHelper(RuntimeEnvironment.getApplication()).getMeasureDao().queryForEq("type", type).size();
    }

    @Test
    public void aResultScreenThatIsRecreatedSavesItsReadingOnce() throws Exception {
        ActivityController<XueyaResultActivity> pressure = Robolectric.buildActivity(XueyaResultActivity.class,
                new Intent().putExtra("h", 150).putExtra("l", 95).putExtra("heart", 72)).setup();
        // Created from these extras, the result screen saves its reading with no button being
        // tapped.
        until(() -> onServer("bp").size() == 1);
        // Recreating the screen runs its creation again with the same intent, yet the local table
        // must still hold a single row.
        pressure.recreate();
        assertEquals(1, stored(0));

        ActivityController<XueyangResult> oxygen = Robolectric.buildActivity(XueyangResult.class,
                new Intent().putExtra("oxy", 92).putExtra("heart", 80)).setup();
        until(() -> onServer("bo").size() == 1);
        oxygen.recreate();
        assertEquals(1, stored(2));
    }

    @Test
    public void bloodPressureCuffThatIsNotFoundSaysSo() {
        Activity entry = Robolectric.buildActivity(EntryXueya.class).setup().get();
        click(entry, R.id.btn_measure);
        // With no cuff found, tapping measure only shows a toast.
        assertEquals("血压计未连接，请打开血压计稍候再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bloodSugarOfASlotIsGradedAndSaved() throws Exception {
        Activity entry = Robolectric.buildActivity(BloodSugar.class).setup().get();
        click(entry, R.id.radio_b_brek);
        // After the slot is chosen, the looper runs for 200 ms before the ruler is scrolled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ObservableHorizontalScrollView ruler = (ObservableHorizontalScrollView) entry.findViewById(R.id.weight_scrollview);
        // The ruler is scrolled 400 dp, converted to pixels with the screen density, and the
        // screen reads that position as 8.5.
        ruler.scrollTo((int) (400 * entry.getResources().getDisplayMetrics().density), 0);
        // startScrollerTask and the following 300 ms of looper time let the ruler write its value
        // into the sugar field.
        ruler.startScrollerTask();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("8.5", text(entry, R.id.ed_bsugar));
        click(entry, R.id.btn_save);
        Activity result = AppSupport.next(entry);
        // A value of 8.5 before breakfast is graded high, and this slot is saved with xuetangtime
        // 1.
        assertEquals("血糖偏高", text(result, R.id.tx_xuetang_tip));
        assertEquals("早餐前(空腹)", text(result, R.id.tx_xuetang_time));
        until(() -> onServer("bs").size() == 1);
        assertEquals("8.5", onServer("bs").get(0).getAsJsonObject().get("sugar").getAsString());
        assertEquals(1, onServer("bs").get(0).getAsJsonObject().get("xuetangtime").getAsInt());
    }

    @Test
    public void bloodOxygenByHandIsGradedAndSaved() throws Exception {
        Activity entry = Robolectric.buildActivity(BloodOxygen.class).setup().get();
        type(entry, R.id.ed_oxygen, "92");
        type(entry, R.id.ed_heart, "80");
        click(entry, R.id.btn_save);
        Activity result = AppSupport.next(entry);
        // An oxygen reading of 92 is graded low.
        assertEquals("血氧偏低", text(result, R.id.tx_xueyang_tip));
        until(() -> onServer("bo").size() == 1);
        assertEquals("92", onServer("bo").get(0).getAsJsonObject().get("oxygen").getAsString());
    }

    @Test
    public void temperatureByHandIsSavedAndInItsHistoryTab() throws Exception {
        Activity entry = Robolectric.buildActivity(TiwenHandInput.class).setup().get();
        type(entry, R.id.ed_tiwen, "36.8");
        click(entry, R.id.btn_save);
        // The server's temperature record is read only after the success toast has been shown.
        until(() -> ShadowToast.showedToast("保存成功！"));
        assertEquals("36.8", onServer("temperature").get(0).getAsJsonObject().get("value").getAsString());

        click(entry, R.id.right_layout);
        Activity history = AppSupport.next(entry);
        // The history screen gets 400 ms of looper time, after which the test waits for the single
        // row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        ListView list = (ListView) history.findViewById(R.id.listView);
        until(() -> list.getCount() == 1);
    }

    @Test
    public void historyTabsChartTheReadings() throws Exception {
        // The readings are stamped with the current time, formatted as meaTime text.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        post("bp", now, "high", "118", "low", "76", "heartRate", "66");
        post("bo", now, "oxygen", "97", "heartRate", "66");
        // Besides its value, the sugar reading carries a slot and a meaMillTime field.
        post("bs", now, "sugar", "5.6", "xuetangtime", "1", "meaMillTime", "1");
        Activity history = Robolectric.buildActivity(BloodHistory.class, new Intent().putExtra("page", 0)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The chart view is toggled before the tabs are walked.
        click(history, R.id.img_toggle_chart);
        // Tabs 0 and 1 draw into chart1 and tab 2 draws into chart, so the id is looked up for
        // each tab after that tab is selected.
        int[] charts = {R.id.chart1, R.id.chart1, R.id.chart};
        for (int tab = 0; tab < 3; tab++) {
            ((TabLayout) history.findViewById(R.id.tabs)).getTabAt(tab).select();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            MyLineChart chart = (MyLineChart) history.findViewById(charts[tab]);
            // A tab passes once its chart holds at least one entry.
            until(() -> chart.getData() != null && chart.getData().getEntryCount() > 0);
        }
    }

    @Test
    public void bmiIsClassedSavedAndInItsHistory() throws Exception {
        Activity bmi = Robolectric.buildActivity(BmiActivity.class).setup().get();
        click(bmi, R.id.btn_cault);
        // With the screen's starting inputs, the calculation gives a BMI of 22.0, classed as
        // normal.
        assertEquals("22.0", text(bmi, R.id.tx_bmi));
        assertEquals("正常", text(bmi, R.id.tx_body));
        // The toast 操作成功 must appear before the history screen is opened.
        until(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        click(bmi, R.id.right_layout);
        Activity his = AppSupport.next(bmi);
        until(() -> ((ListView) his.findViewById(R.id.listview)).getCount() == 1);
    }

    @Test
    public void diseasesChosenAreKeptOnTheProfile() throws Exception {
        Activity chose = Robolectric.buildActivity(SickChose.class,
                new Intent().putExtra("dis", "1")).setup().get();
        click(chose, R.id.lin_gaoxueya);
        click(chose, R.id.lin_manzufei);
        click(chose, R.id.lin_tangniao);
        // right_layout saves the choice and finishes the screen.
        click(chose, R.id.right_layout);
        AccountRoutes accounts = AppSupport.server().area(AccountRoutes.class);
        until(chose::isFinishing);
        synchronized (AppSupport.server()) {
            // After the three taps, the account holds the codes 3 and 5, joined by a comma.
            assertEquals("3,5", accounts.account(user).get("disease").getAsString());
        }
    }
    @Test
    public void dashboardShowsTheNewestReadingFromTheServer() throws Exception {
        // The reading has a fixed past time, and the dashboard must still pick it up from the
        // server.
        post("bp", "2024-05-01 08:00:00", "high", "118", "low", "76", "heartRate", "66");
        Activity dashboard = Robolectric.buildActivity(HealthJiance.class).setup().get();
        until(() -> text(dashboard, R.id.tx_xueya_value).startsWith("118/76"));
        // On the dashboard, 118/76 is graded as normal.
        assertEquals("血压正常", text(dashboard, R.id.tx_xueya_hub));
    }

    @Test
    public void heartAgeAddsTheTickedRisks() {
        Activity intro = Robolectric.buildActivity(HeartTestEntry.class).setup().get();
        click(intro, R.id.btn_start);
        Activity test = AppSupport.next(intro);
        type(test, R.id.ed_age, "50");
        click(test, R.id.lin_q1);
        click(test, R.id.lin_q2);
        // q2 is tapped a second time, which unticks it again.
        click(test, R.id.lin_q2);
        click(test, R.id.lin_q11);
        click(test, R.id.btn_submit);
        // Starting from age 50, the ticked q1 and q11 together add 9 years, giving 59.
        assertEquals("59岁", text(AppSupport.next(test), R.id.tx_result));
    }
}
