/*
 * Checks blood lipid readings on the CardioChek screens. One reading is typed by hand, and the
 * other is a panel from the meter, delivered as an EventBus event. Each reading is graded on the
 * result screen and saved to the stub server as a bio record. The record's result field holds the
 * grade, with 1 for borderline in both tests.
 */
package pelravex.com.huanzhe.modulepinggu.CardioChek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pelravex.com.huanzhe.AppSupport.click;
import static pelravex.com.huanzhe.AppSupport.next;
import static pelravex.com.huanzhe.AppSupport.screen;
import static pelravex.com.huanzhe.AppSupport.until;
import static pelravex.com.huanzhe.modulepinggu.Measure2Support.pick;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import pelravex.com.huanzhe.AppSupport;
import stubserver.Measure2Routes;

@RunWith(RobolectricTestRunner.class)
public class CardioJobTest {

    @Test
    public void aLipidTypedByHandIsGradedAndSaved() {
        String me = AppSupport.loggedInUser();
        Measure2Routes routes = AppSupport.server().area(Measure2Routes.class);
        Activity cardio = Robolectric.buildActivity(CardioChekActivity.class).setup().get();
        // right_layout opens the hand input screen. jiance_sort_lin opens the list dialog, from
        // which pick chooses the triglyceride kind.
        click(cardio.findViewById(R.id.right_layout));
        Activity input = next(cardio);
        click(input.findViewById(R.id.jiance_sort_lin));
        pick("血甘油三酯", R.id.sort_listview, R.id.sort_check_sure);
        ((EditText) input.findViewById(R.id.ed_input)).setText("1.6");
        click(input.findViewById(R.id.btn_save));

        // 1.6 mmol/L is in the borderline band 1.57-1.70
        Activity result = next(input);
        assertTrue(screen(result), screen(result).contains("临界值"));
        // The saved bio records are listed with empty filters until the single record appears.
        until(() -> routes.list("bio", me, "", "", "").size() == 1);
        assertEquals(1, routes.list("bio", me, "", "", "").get(0).getAsJsonObject().get("result").getAsInt());
    }

    @Test
    public void theMetersLipidPanelIsGradedAndSaved() {
        String me = AppSupport.loggedInUser();
        Measure2Routes routes = AppSupport.server().area(Measure2Routes.class);
        Activity cardio = Robolectric.buildActivity(CardioChekActivity.class).setup().get();
        // the panel as CardioBluetoothController posts it, in mg/dL
        EventBus.getDefault().post(new CardioEvent("220", "50", "140", "130", CardioEvent.UnitType.type_mg));

        Activity result = next(cardio);
        String shown = screen(result);
        // The result shows both units, with the cholesterol as 5.69mmol/L beside 220.0mg/dL.
        assertTrue(shown, shown.contains("5.69mmol/L") && shown.contains("临界值") && shown.contains("220.0mg/dL"));
        until(() -> routes.list("bio", me, "", "", "").size() == 4);
        // CHOL 5.69 and TRIG 1.58 are borderline, HDL 1.29 and LDL 3.36 normal
        Map<String, Integer> grades = new HashMap<>();
        for (JsonElement saved : routes.list("bio", me, "", "", "")) {
            grades.put(saved.getAsJsonObject().get("type").getAsString(), saved.getAsJsonObject().get("result").getAsInt());
        }
        // The keys of grades are Strings, so the TreeMap orders them as text and 24 comes before
        // 5.
        assertEquals("{24=0, 5=1, 6=1, 7=0}", new TreeMap<>(grades).toString());
    }
}
