/*
 * Runs the biochemistry screens against the stub server in three tests. In the first, a hand-typed
 * blood value is graded, saved and then deleted from the history. In the second, two readings
 * posted straight to the server both appear in the history. In the third, a chosen urine option is
 * saved with its grade. Each test logs a user in first and reads back what the server stored
 * through the Measure2Routes area, whose records carry the item's type code and its grade as
 * result. Screens are chained with next(), and waits on the server or on lists go through until()
 * rather than being checked at once.
 */
package pelravex.com.huanzhe.modulepinggu.shenghua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pelravex.com.huanzhe.AppSupport.click;
import static pelravex.com.huanzhe.AppSupport.next;
import static pelravex.com.huanzhe.AppSupport.screen;
import static pelravex.com.huanzhe.AppSupport.text;
import static pelravex.com.huanzhe.AppSupport.until;
import static pelravex.com.huanzhe.modulepinggu.Measure2Support.pick;
import static pelravex.com.huanzhe.modulepinggu.Measure2Support.swipeButton;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import pelravex.com.huanzhe.AppSupport;
import pelravex.com.huanzhe.modeldb.Measurerecord;
import stubserver.Measure2Routes;

@RunWith(RobolectricTestRunner.class)
public class ShenghuaJobTest {

    @Test
    public void aBloodTestTypedByHandIsGradedSavedAndDeletedFromTheHistory() {
        String me = AppSupport.loggedInUser();
        Measure2Routes routes = AppSupport.server().area(Measure2Routes.class);
        // the meter is on the home menu that the user chose
        AppSupport.post("/API/V2/replaceHomeModule", null, new FormBody.Builder().add("username", me).add("moduleJson",
                "[{\"name\":\"生化BU-34\",\"menu_id\":3},{\"name\":\"体温\",\"menu_id\":15},{\"name\":\"BMI身体指标\",\"menu_id\":4}]").build());
        // The launcher shows the first module of the saved menu in slot 1, and the test waits for
        // that label before tapping the slot.
        Activity main = AppSupport.launcher();
        until(() -> "生化BU-34".equals(text(main, R.id.tx_menu_name1)));
        click(main, R.id.lin_menu1);
        Activity entry = next(main);
        click(entry.findViewById(R.id.right_layout));
        Activity input = next(entry);
        click(input.findViewById(R.id.lin_sort));
        // The category is picked first, then the item within it.
        pick("血液检查", R.id.sort_listview, R.id.sort_check_sure);
        click(input.findViewById(R.id.jiance_sort_lin));
        pick("血总胆固醇", R.id.sort_listview, R.id.sort_check_sure);
        // a lone point, which the decimal keyboard lets through, is no result
        ((EditText) input.findViewById(R.id.ed_input)).setText(".");
        click(input.findViewById(R.id.btn_save));
        // The lone point is refused with this toast, and the same screen is used for the next try.
        assertEquals("请填写监测结果！", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.ed_input)).setText("6.2");
        click(input.findViewById(R.id.btn_save));

        // A valid value opens the result screen straight from the save.
        Activity result = next(input);
        assertTrue(screen(result), screen(result).contains("血总胆固醇过高"));
        // showedToast looks at every toast shown so far, not only the latest one.
        until(() -> ShadowToast.showedToast("保存成功！"));
        assertEquals(1, routes.list("bio", me, "", "", "").size());
        JsonObject saved = routes.list("bio", me, "", "", "").get(0).getAsJsonObject();
        // Type 5 is the stored code for 血总胆固醇. Result 3 is the high grade that ShenghuaGradeTest
        // also gets for this item at 6.
        assertEquals("5", saved.get("type").getAsString());
        assertEquals(3, saved.get("result").getAsInt());

        // the result's history button opens the 生化 tab
        click(result.findViewById(R.id.right_layout));
        Activity history = next(result);
        // Runs 400 ms of the main looper's pending work so the history screen's delayed loading
        // can start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        ListView list = (ListView) history.findViewById(R.id.listView);
        // the row that the server's list brings, not the local copy that the screen shows first
        String id = saved.get("id").getAsString();
        until(() -> list.getCount() == 1 && id.equals(((Measurerecord) list.getItemAtPosition(0)).uuid));
        // Acting on row 0's 删除记录 should remove the record from the server, and the wait below
        // confirms it.
        swipeButton(list, 0, "删除记录");
        until(() -> routes.list("bio", me, "", "", "").size() == 0);
    }

    @Test
    public void twoReadingsOfATypeOnTheServerAreBothInTheHistory() {
        String me = AppSupport.loggedInUser();
        // The dates are built from today so the readings fall inside the history's current view.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JsonArray body = new JsonArray();
        for (String value : new String[]{"4.8", "6.2"}) {
            JsonObject reading = new JsonObject();
            reading.addProperty("patientId", me);
            reading.addProperty("type", "5");
            reading.addProperty("value", value);
            reading.addProperty("unit", "mmol/L");
            // The hour comes from the array's size at each step: the first reading gets today
            // 00:00:00 and the second today 01:00:00.
            reading.addProperty("meaTime", today + " 0" + body.size() + ":00:00");
            body.add(reading);
        }
        // The token cached under KEY_TOKEN is passed here, while the menu post above passed null.
        AppSupport.post("/det/bio/save", MyPreferenceManager.getInstance().getStringCache("KEY_TOKEN"),
                RequestBody.create(null, body.toString()));

        Activity history = Robolectric.buildActivity(ShenghuaHistoryActivity.class).setup().get();
        ListView list = (ListView) history.findViewById(R.id.listView);
        // Both rows appear although they share type 5, so the history keeps more than one reading
        // per type.
        until(() -> list.getCount() == 2);
    }

    @Test
    public void aUrineTestIsSavedAsItsReading() {
        String me = AppSupport.loggedInUser();
        Measure2Routes routes = AppSupport.server().area(Measure2Routes.class);
        // The input screen is started directly with the user name as an extra, skipping the entry
        // screen.
        Activity input = Robolectric.buildActivity(ShengHuaInputActivity.class,
                new Intent().putExtra("username", me)).setup().get();
        click(input.findViewById(R.id.btn_save));
        // Saving with nothing chosen first asks for the type. Once the item is picked, saving asks
        // for the result.
        assertEquals("请选择监测类型！", ShadowToast.getTextOfLatestToast());
        click(input.findViewById(R.id.lin_sort));
        pick("尿液检查", R.id.sort_listview, R.id.sort_check_sure);
        click(input.findViewById(R.id.jiance_sort_lin));
        pick("尿蛋白", R.id.sort_listview, R.id.sort_check_sure);
        click(input.findViewById(R.id.btn_save));
        assertEquals("请选择监测结果！", ShadowToast.getTextOfLatestToast());
        click(input.findViewById(R.id.lin_input));
        // Urine items take an option from a list instead of a typed number.
        pick("阳性(+) 0.3g/L", R.id.sort_listview, R.id.sort_check_sure);
        click(input.findViewById(R.id.btn_save));

        Activity result = next(input);
        assertTrue(screen(result), screen(result).contains("尿蛋白") && screen(result).contains("阳性"));
        until(() -> routes.list("bio", me, "", "", "").size() == 1);
        // The positive option is stored with grade 2, the abnormal grade.
        assertEquals(2, routes.list("bio", me, "", "", "").get(0).getAsJsonObject().get("result").getAsInt());
    }
}
