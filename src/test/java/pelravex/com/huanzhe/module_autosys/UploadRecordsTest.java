/*
 * Saves a blood pressure record and a smoking record through their entry screens. It then opens
 * the upload screen from settings and checks the unsent count, uploads, and reads the stored
 * record back from the stub server's measure routes. The local database's upNet flag and a second
 * press of the upload button show that the record is not sent again.
 */
package pelravex.com.huanzhe.module_autosys;

import static org.junit.Assert.assertEquals;
import static pelravex.com.huanzhe.AppSupport.click;
import static pelravex.com.huanzhe.AppSupport.type;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pelravex.com.huanzhe.AppSupport;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.modulehome.BloodSmok;
import pelravex.com.huanzhe.modulehome.Bloodpressure;
import pelravex.com.huanzhe.setting.SettingActivity;
import stubserver.MeasureRoutes;

/**
 * Uploading the records kept on the phone, from the settings: those not yet sent, of the kinds the
 * server keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadRecordsTest {

    /**
     * Types one last field and presses save, so whatever is passed here is the final field filled
     * before the record is stored.
     */
    static void save(Activity entry, int field, String value) {
        type(entry, field, value);
        click(entry, R.id.btn_save);
    }

    @Test
    public void unsentPressureRecordsGoToTheServerOnce() throws Exception {
        String id = AppSupport.loggedInUser();
        Activity pressure = Robolectric.buildActivity(Bloodpressure.class).setup().get();
        type(pressure, R.id.ed_h_bpre, "128");
        type(pressure, R.id.ed_l_bpre, "82");
        // Heart rate goes in through save, after both pressures have been typed.
        save(pressure, R.id.ed_heart, "70");
        // A record of a different kind is saved alongside; the count of 1 below shows that it is
        // left out.
        save(Robolectric.buildActivity(BloodSmok.class).setup().get(), R.id.ed_smoke, "5");

        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.lin_upload);
        final Activity upload = AppSupport.next(settings);
        final TextView count = (TextView) upload.findViewById(R.id.tx_noupload);
        // The unsent count appears after the screen starts, so the test waits for it instead of
        // reading it at once.
        AppSupport.until(() -> "1".equals(count.getText().toString()));
        upload.findViewById(R.id.btn_upload).performClick();
        AppSupport.until(() -> "1条数据同步成功".equals(ShadowToast.getTextOfLatestToast()));
        // Queries the stub server for this user's bp records, with the three remaining filters
        // left blank.
        JsonArray saved = AppSupport.server().area(MeasureRoutes.class).list("bp", id, "", "", "");
        assertEquals(1, saved.size());
        assertEquals("128", saved.get(0).getAsJsonObject().get("high").getAsString());
        // Once sent, the local row carries upNet = 1.
        assertEquals(1, DataBaseHelper.getHelper(upload).getMeasureDao().queryForEq("upNet", 1).size());

        // A second press finds nothing unsent and shows the all-synced toast instead of uploading
        // again.
        click(upload, R.id.btn_upload);
        assertEquals("所有数据同步成功！", ShadowToast.getTextOfLatestToast());
    }
}
