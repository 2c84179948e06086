/*
 * Drives the hand-entry path of the check screen from start to end under Robolectric. A uric acid
 * value is typed on the input screen and saved. A sex-choice screen then appears, and after it the
 * result screen and the stub server's stored record are checked. The stub server's Measure2Routes
 * area is the shared state that the test reads back once the save has landed.
 */
package pelravex.com.huanzhe.modulepinggu.beneCheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pelravex.com.huanzhe.AppSupport.click;
import static pelravex.com.huanzhe.AppSupport.next;
import static pelravex.com.huanzhe.AppSupport.screen;
import static pelravex.com.huanzhe.AppSupport.until;
import static pelravex.com.huanzhe.modulepinggu.Measure2Support.pick;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pelravex.com.huanzhe.AppSupport;
import stubserver.Measure2Routes;

@RunWith(RobolectricTestRunner.class)
public class BeneJobTest {

    @Test
    public void uricAcidTypedByHandIsGradedForTheSexAndSaved() {
        String me = AppSupport.loggedInUser();
        Measure2Routes routes = AppSupport.server().area(Measure2Routes.class);
        Activity bene = Robolectric.buildActivity(BeneCheckActivity.class).setup().get();
        // The list's right-hand button starts the input screen, and next(bene) picks up the screen
        // that this click starts.
        click(bene.findViewById(R.id.right_layout));
        Activity input = next(bene);
        click(input.findViewById(R.id.jiance_sort_lin));
        // The item is chosen from the sort list before any value is typed, so the save is graded
        // against uric acid's bands.
        pick("尿酸", R.id.sort_listview, R.id.sort_check_sure);
        ((EditText) input.findViewById(R.id.ed_input)).setText("0.40");
        click(input.findViewById(R.id.btn_save));

        // the profile's sex isn't loaded on this screen, so it is asked for
        Activity sex = next(input);
        assertTrue(sex instanceof SexChose);
        click(sex.findViewById(R.id.img_women));

        // 0.40 mmol/L is above the women's 0.36 (and within the men's 0.42)
        Activity result = next(sex);
        assertTrue(screen(result), screen(result).contains("0.4\n") && screen(result).contains("异常"));
        // The test waits until this user's list on the stub server holds one record before it
        // reads that record. The three empty filters are passed as they stand.
        until(() -> routes.list("bio", me, "", "", "").size() == 1);
        JsonObject saved = routes.list("bio", me, "", "", "").get(0).getAsJsonObject();
        // Type 23 is the item code stored for uric acid. The stored result of 2 is the abnormal
        // grade that the women's band gives 0.40.
        assertEquals("23", saved.get("type").getAsString());
        assertEquals(2, saved.get("result").getAsInt());
    }
}
