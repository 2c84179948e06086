/*
 * Checks the stroke aid map against hospitals seeded on the server. locate() supplies the device
 * fix. The map then marks the located city's hospitals and shows the nearest one's name and
 * distance. The user can pick another hospital from the list screen or switch city by typing a
 * name. Hospitals of other cities are left off the map and the list.
 */
package pelravex.com.huanzhe.module_stroke_aidmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pelravex.com.huanzhe.AppSupport.next;
import static pelravex.com.huanzhe.AppSupport.screen;
import static pelravex.com.huanzhe.AppSupport.text;
import static pelravex.com.huanzhe.AppSupport.until;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import pelravex.com.huanzhe.AppSupport;
import stubserver.HnlgbRoutes;

@RunWith(RobolectricTestRunner.class)
public class StrokeAidMapTest {

    /**
     * Name of the hospital the map currently shows.
     */
    private static String name(Activity map) {
        return text(map, R.id.tv_name);
    }

    /** The device's fix, as the location client hands it on (the SDK's own client and the map's
     * location layer, which reach no server here, stopped first). */
    private static void locate(StrokeAidMapActivity map, String city, double latitude, double longitude) {
        // The SDK client and the map's location layer are stopped, and the main looper idled, so
        // nothing of theirs still pending can overwrite the fix given below.
        map.mLocationClient.stopLocation();
        map.map.getMap().setMyLocationEnabled(false);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        AMapLocation fix = new AMapLocation("gps");
        fix.setCity(city);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The fix goes straight to the activity's listener.
        map.mLocationListener.onLocationChanged(fix);
    }

    @Test
    public void theLocatedCitysHospitalsAreMarkedTheNearestShownAndAnotherPickedFromTheList() {
        HnlgbRoutes routes = AppSupport.server().area(HnlgbRoutes.class);
        // Two hospitals are in 卒中市 and one in another city, so only the first two may be marked.
        routes.addStrokeHospital("卒中市", "远医院", "二环路2号", 40.5, 117.0, "3");
        routes.addStrokeHospital("卒中市", "近医院", "一环路1号", 39.91, 116.40, "4.5");
        routes.addStrokeHospital("别的市", "外地医院", "三环路3号", 39.9, 116.4, "5");

        StrokeAidMapActivity map = Robolectric.buildActivity(StrokeAidMapActivity.class).setup().get();
        locate(map, "卒中市", 39.90, 116.40);
        until(() -> "近医院".equals(name(map)));
        // 近医院 lies 0.01 degrees of latitude from the fix, about 1.11 km, shown as "1.1km"; 远医院
        // lies much farther away.
        assertEquals("1.1km", text(map, R.id.tv_distance));
        // Two markers, one for each hospital of the located city; 外地医院 is left out.
        assertEquals(2, map.markerlst.size());

        map.findViewById(R.id.right_layout).performClick();
        Activity list = next(map);
        ListView rows = (ListView) list.findViewById(R.id.listview);
        until(() -> rows.getAdapter() != null);
        assertEquals(2, rows.getAdapter().getCount());
        assertTrue(screen(list).contains("远医院"));
        // Row 0 of the list is 远医院, and clicking it makes the map show that hospital.
        rows.performItemClick(null, 0, 0);
        assertEquals("远医院", name(map));
    }

    @Test
    public void anotherCityChosenByNameShowsItsHospitals() {
        HnlgbRoutes routes = AppSupport.server().area(HnlgbRoutes.class);
        routes.addStrokeHospital("选择市", "选择医院", "中心路", 30.0, 120.0, "4");
        // 定位医院 is 0.01 degrees of longitude from the fix at latitude 30, under a kilometre away,
        // and it is the only hospital in the located city.
        routes.addStrokeHospital("定位市", "定位医院", "东路", 30.0, 120.02, "4");
        StrokeAidMapActivity map = Robolectric.buildActivity(StrokeAidMapActivity.class).setup().get();
        locate(map, "定位市", 30.0, 120.01);

        until(() -> "定位医院".equals(name(map)));
        map.findViewById(R.id.ll_city).performClick();
        Activity choose = next(map);
        assertTrue(screen(choose).contains("当前定位：定位市"));
        // With the city field empty, confirming is refused and the choose screen stays open.
        choose.findViewById(R.id.btn_sure).performClick();
        assertTrue(!choose.isFinishing());
        ((EditText) choose.findViewById(R.id.et_city)).setText("选择市");
        choose.findViewById(R.id.btn_sure).performClick();
        // A typed city name finishes the screen, and the map switches to that city's hospitals,
        // here only 选择医院.
        assertTrue(choose.isFinishing());
        assertEquals("选择市", text(map, R.id.tv_city));
        until(() -> "选择医院".equals(name(map)));
    }
}
