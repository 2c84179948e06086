/*
 * Checks the patient address screen, which picks an area level by level, province down to village,
 * from the areas on the server. It saves the choice to the account and returns the joined names.
 * areas() seeds one chain of areas under 湖南省 plus 北京市. pick() opens a level by its title, selects
 * a name once the list shows it, and confirms. position() finds that name in the list adapter.
 */
package pelravex.com.huanzhe.modulechat.ui;

import static org.junit.Assert.assertEquals;
import static pelravex.com.huanzhe.AppSupport.click;
import static pelravex.com.huanzhe.AppSupport.text;
import static pelravex.com.huanzhe.AppSupport.until;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import pelravex.com.huanzhe.AppSupport;
import pelravex.com.huanzhe.moudledoctor.DoctorSupport;
import pelravex.com.huanzhe.response.res_user_address;
import stubserver.AccountRoutes;
import stubserver.SettingsRoutes;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * Set by the first areas() call so that later calls add nothing; it is static, and areas() is
     * synchronized.
     */
    private static boolean areas;

    /** The areas of one address, province to village, and a second province, on the server of the test run. */
    public static synchronized void areas() {
        if (areas) {
            return;
        }
        areas = true;
        SettingsRoutes settings = AppSupport.server().area(SettingsRoutes.class);
        // Each area is code, parent code and name; the codes nest by prefix, 430000 to 430100 to
        // 430102, then three more digits each for the two lower levels.
        settings.addArea("110000", SettingsRoutes.TOP, "北京市");
        settings.addArea("430000", SettingsRoutes.TOP, "湖南省");
        settings.addArea("430100", "430000", "长沙市");
        settings.addArea("430102", "430100", "芙蓉区");
        settings.addArea("430102001", "430102", "文艺路街道");
        settings.addArea("430102001001", "430102001", "文艺新村社区");
    }

    /** The address screen of the patient, as the profile opens it. */
    private static Activity address(String patient) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientAddressActivity.class).putExtra("username", patient);
        return Robolectric.buildActivity(PatientAddressActivity.class, intent).setup().get();
    }

    /** Opens a level by its title, picks the area of this name and confirms it. */
    public static void pick(Activity address, int title, String name) {
        click(address.findViewById(title));
        ListView list = (ListView) address.findViewById(R.id.address_listview);
        // The level's list fills after its title is clicked, so the name is looked for until it
        // appears.
        until(() -> position(list.getAdapter(), name) >= 0);
        int position = position(list.getAdapter(), name);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        click(address.findViewById(R.id.address_check_sure));
    }

    public static int position(ListAdapter adapter, String name) {
        // A null adapter or a name that is not listed gives -1; every item is cast to
        // res_user_address.InfoBean.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (name.equals(((res_user_address.InfoBean) adapter.getItem(i)).getName())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void anAddressPickedLevelByLevelIsSavedAndComesBackPickedNextTime() {
        areas();
        String patient = DoctorSupport.patient();
        Activity address = address(patient);
        // Opening the city level before a province is picked is refused.
        click(address.findViewById(R.id.title_shi));
        assertEquals("请先选择省！", ShadowToast.getTextOfLatestToast());
        pick(address, R.id.title_sheng, "湖南省");
        // Saving with only the province picked is refused, naming the first empty level, the city.
        click(address.findViewById(R.id.address_check_save));
        assertEquals("市不能为空！", ShadowToast.getTextOfLatestToast());
        pick(address, R.id.title_shi, "长沙市");
        pick(address, R.id.title_xianqu, "芙蓉区");
        pick(address, R.id.title_xiang, "文艺路街道");
        pick(address, R.id.title_cun, "文艺新村社区");
        click(address.findViewById(R.id.address_check_save));
        until(address::isFinishing);
        // The returned address is the five names joined with no separator.
        assertEquals("湖南省长沙市芙蓉区文艺路街道文艺新村社区", Shadows.shadowOf(address).getResultIntent().getStringExtra("address"));
        JsonObject account = AppSupport.server().area(AccountRoutes.class).account(patient);
        // The account keeps the village by code and the county by name.
        assertEquals("430102001001", account.get("village").getAsString());
        assertEquals("芙蓉区", account.get("countyName").getAsString());

        Activity again = address(patient);
        assertEquals("湖南省", text(again, R.id.sheng_tx));
        // The reopened screen restores the saved village code into its cunId field, which is read
        // here by reflection.
        until(() -> "430102001001".equals(ReflectionHelpers.getField(again, "cunId")));
        // The server's village is blanked, and saving the reopened screen unchanged writes the
        // restored code back, so the save uses what the screen holds.
        account.addProperty("village", "");
        click(again.findViewById(R.id.address_check_save));
        until(again::isFinishing);
        assertEquals("430102001001", account.get("village").getAsString());
    }

    @Test
    public void aNewProvinceClearsTheLevelsBelowIt() {
        areas();
        Activity address = address(DoctorSupport.patient());
        pick(address, R.id.title_sheng, "湖南省");
        pick(address, R.id.title_shi, "长沙市");
        pick(address, R.id.title_sheng, "北京市");
        // Choosing another province empties the city text, and the save then fails on the empty
        // city.
        assertEquals("", text(address, R.id.shi_tx));
        click(address.findViewById(R.id.address_check_save));
        assertEquals("市不能为空！", ShadowToast.getTextOfLatestToast());
    }
}
