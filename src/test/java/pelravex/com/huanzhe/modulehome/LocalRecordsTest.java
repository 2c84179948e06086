/*
 * Checks records kept through their entry and history screens. An entry screen refuses a missing
 * field with a toast, then saves once the field is filled. Its history screen lists what was
 * saved, and the tests read it back from the first list row. The more screen's list leads in to
 * blood pressure at position 0 and smoking at position 3. The walk screen is built directly, and
 * its grading is first checked through the static level method.
 */
package pelravex.com.huanzhe.modulehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static pelravex.com.huanzhe.AppSupport.click;
import static pelravex.com.huanzhe.AppSupport.text;
import static pelravex.com.huanzhe.AppSupport.type;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import pelravex.com.huanzhe.AppSupport;

/**
 * Records kept on the phone: blood pressure and smoking with their histories, and the six minute
 * walk with its grade.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalRecordsTest {

    /** The screen that the more screen's entry at this position opens. */
    static Activity fromMore(int position) {
        // Each call builds a fresh more screen, clicks its row at this position and returns the
        // activity that the click started.
        Activity more = Robolectric.buildActivity(MoreActivityMy.class).setup().get();
        AppSupport.row(more, more.findViewById(R.id.id_recyclerview), position).performClick();
        return AppSupport.next(more);
    }

    static String row(Activity history, int id) {
        ListView list = (ListView) history.findViewById(R.id.listview);
        // Only row 0 is read, using a fresh view taken from the adapter. Each test saves exactly
        // one record before reading.
        return text(list.getAdapter().getView(0, null, list), id);
    }

    @Test
    public void aBloodPressureRecordIsKeptAndListed() {
        Activity entry = fromMore(0);
        type(entry, R.id.ed_h_bpre, "135");
        click(entry, R.id.btn_save);
        // A high pressure on its own is refused because the low value is missing.
        assertEquals("请填写低压", ShadowToast.getTextOfLatestToast());
        type(entry, R.id.ed_l_bpre, "85");
        type(entry, R.id.ed_heart, "72");
        click(entry, R.id.btn_save);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        click(entry, R.id.btn_his);
        Activity history = AppSupport.next(entry);
        // The history row joins both pressures with a slash followed by mmHg, and shows the heart
        // rate followed by bmp.
        assertEquals("高压/低压：135/85 mmHg", row(history, R.id.tx_pre));
        assertEquals("心率：72bmp", row(history, R.id.tx_heart));
    }

    @Test
    public void aSmokingRecordIsKeptAndListedApartFromOtherKinds() {
        Intent sugar = new Intent(RuntimeEnvironment.getApplication(), BloodHistory.class).putExtra("type", 1);
        // An untouched history of type 1 is empty to begin with.
        assertTrue(AppSupport.screen(Robolectric.buildActivity(BloodHistory.class, sugar).setup().get()).contains("尚无历史记录"));
        Activity entry = fromMore(3);
        click(entry, R.id.btn_save);
        assertEquals("请填写吸烟量", ShadowToast.getTextOfLatestToast());
        type(entry, R.id.ed_smoke, "12");
        click(entry, R.id.btn_save);
        click(entry, R.id.btn_his);
        Activity history = AppSupport.next(entry);
        assertEquals("12支/天", row(history, R.id.tx_smke));
        // The list has only one row, because the first save was refused and stored nothing.
        assertEquals(1, ((ListView) history.findViewById(R.id.listview)).getAdapter().getCount());
    }

    @Test
    public void aWalkIsGradedByItsDistanceAndKept() {
        // The grade boundaries as checked: 299.9 m gives grade 1, exactly 300 gives 2, 375 gives 3
        // and 450 gives 4.
        assertEquals(1, WalkActivityMy.level(299.9f));
        assertEquals(2, WalkActivityMy.level(300));
        assertEquals(3, WalkActivityMy.level(375));
        assertEquals(4, WalkActivityMy.level(450));
        Activity walk = Robolectric.buildActivity(WalkActivityMy.class).setup().get();
        click(walk, R.id.btn_walk_done);
        assertEquals("请填写步行距离", ShadowToast.getTextOfLatestToast());
        // A lone decimal point is not taken as a distance, so the screen stays open.
        type(walk, R.id.ed_walk, ".");
        click(walk, R.id.btn_walk_done);
        assertFalse(walk.isFinishing());
        type(walk, R.id.ed_walk, "380");
        click(walk, R.id.btn_walk_done);
        Activity result = AppSupport.next(walk);
        // 380 m lies between 375 and 450, so it gets grade 3. Its text is LEVEL_DES[2], the index
        // one below the grade.
        assertEquals("380米  3级", text(result, R.id.tx_walk_level));
        assertEquals(WalkActivityMy.LEVEL_DES[2], text(result, R.id.tx_result));
        click(result, R.id.btn_see_history);
        // The walk history opens as an alert dialog with a list, and that list holds the single
        // walk.
        ListView walks = ShadowAlertDialog.getLatestAlertDialog().getListView();
        assertEquals(1, walks.getAdapter().getCount());
        assertEquals("380米", text(walks.getAdapter().getView(0, null, walks), R.id.tx_his_met));
    }
}
