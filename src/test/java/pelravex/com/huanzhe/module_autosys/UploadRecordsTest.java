package pelravex.com.huanzhe.module_autosys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.xyjtech.laoganbu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pelravex.com.huanzhe.AppSupport;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.modulehome.LocalRecordsTest;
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

    @Before
    public void freshDatabase() throws Exception {
        LocalRecordsTest.freshStart();
    }

    static void save(Activity entry, int field, String value) {
        ((EditText) entry.findViewById(field)).setText(value);
        shadowOf(Looper.getMainLooper()).idle();
        entry.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unsentPressureRecordsGoToTheServerOnce() throws Exception {
        String id = AppSupport.loggedInUser();
        Activity pressure = Robolectric.buildActivity(Bloodpressure.class).setup().get();
        ((EditText) pressure.findViewById(R.id.ed_h_bpre)).setText("128");
        ((EditText) pressure.findViewById(R.id.ed_l_bpre)).setText("82");
        save(pressure, R.id.ed_heart, "70");
        save(Robolectric.buildActivity(BloodSmok.class).setup().get(), R.id.ed_smoke, "5");

        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.lin_upload).performClick();
        final Activity upload = AppSupport.next(settings);
        final TextView count = (TextView) upload.findViewById(R.id.tx_noupload);
        AppSupport.until(() -> "1".equals(count.getText().toString()));
        upload.findViewById(R.id.btn_upload).performClick();
        AppSupport.until(() -> "1条数据同步成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray saved = AppSupport.server().area(MeasureRoutes.class).list("bp", id, "", "", "");
        assertEquals(1, saved.size());
        assertEquals("128", saved.get(0).getAsJsonObject().get("high").getAsString());
        assertEquals(1, DataBaseHelper.getHelper(upload).getMeasureDao().queryForEq("upNet", 1).size());

        upload.findViewById(R.id.btn_upload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("所有数据同步成功！", ShadowToast.getTextOfLatestToast());
    }
}
