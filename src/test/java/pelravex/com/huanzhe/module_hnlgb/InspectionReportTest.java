/*
 * Stores two inspections for the logged-in user on the stub server and checks that the report
 * screen opens on the later one. The earlier one is then picked through the records list that the
 * report starts for a result. The result hand-off is done by hand: the records activity is built
 * from the started intent, and its result is read from its shadow and passed to the report's
 * shadow with receiveResult. A user with no inspections sees the empty page instead.
 */
package pelravex.com.huanzhe.module_hnlgb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pelravex.com.huanzhe.AppSupport.screen;
import static pelravex.com.huanzhe.AppSupport.until;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import pelravex.com.huanzhe.AppSupport;
import stubserver.HnlgbRoutes;

@RunWith(RobolectricTestRunner.class)
public class InspectionReportTest {

    /**
     * Builds one inspection's fields. Only height and weight vary, and the screen's index value
     * follows from them.
     */
    private static JsonObject values(String height, String weight) {
        JsonObject values = new JsonObject();
        values.addProperty("username", "王老");
        values.addProperty("height", height);
        values.addProperty("weight", weight);
        values.addProperty("maxbp", "135");
        return values;
    }

    @Test
    public void theLatestReportShowsAndAnEarlierOneIsPickedFromTheRecords() {
        HnlgbRoutes routes = AppSupport.server().area(HnlgbRoutes.class);
        String userId = AppSupport.loggedInUser();
        String older = routes.addInspection(userId, values("170", "72.25"));
        // 160 cm and 51.2 kg give 51.2 / 1.6² = 20.0; the older 170 cm and 72.25 kg give 72.25 /
        // 1.7² = 25.0.
        String latest = routes.addInspection(userId, values("160", "51.2"));

        Activity report = Robolectric.buildActivity(InspectionReportActivity.class).setup().get();
        until(() -> screen(report).contains("体检号：" + latest));
        assertTrue(screen(report).contains("20.0"));
        // The right toolbar button starts the records list for a result.
        report.findViewById(R.id.right_layout).performClick();

        ShadowActivity shadow = Shadows.shadowOf(report);
        Intent started = shadow.getNextStartedActivityForResult().intent;
        Activity records = Robolectric.buildActivity(InspectionListActivity.class, started).setup().get();
        ListView list = (ListView) records.findViewById(R.id.list_view);
        // The list shows three rows for the two inspections; the test waits until the adapter is
        // set and full.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // Row 1 is the older inspection; picking it finishes the list with RESULT_OK.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(records.isFinishing());
        ShadowActivity recordsShadow = Shadows.shadowOf(records);
        assertEquals(Activity.RESULT_OK, recordsShadow.getResultCode());
        // The list's result is delivered to the report by hand, since no real activity stack
        // passes it back here.
        shadow.receiveResult(started, recordsShadow.getResultCode(), recordsShadow.getResultIntent());
        until(() -> screen(report).contains("体检号：" + older));
        assertTrue(screen(report).contains("25.0"));
    }

    @Test
    public void aUserWithoutInspectionsSeesTheEmptyPage() {
        AppSupport.loggedInUser();
        Activity report = Robolectric.buildActivity(InspectionReportActivity.class).setup().get();
        // The empty page appears once the server's empty answer is handled, and the report's
        // scroll view stays gone.
        until(() -> report.findViewById(R.id.ll_empty_page).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, report.findViewById(R.id.scroll_report).getVisibility());
    }
}
