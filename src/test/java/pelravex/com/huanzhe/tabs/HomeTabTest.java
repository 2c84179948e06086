package pelravex.com.huanzhe.tabs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.xyjtech.laoganbu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import pelravex.com.huanzhe.AppSupport;
import pelravex.com.huanzhe.modulehome.LocalRecordsTest;
import pelravex.com.huanzhe.modulehome.MedicationActivityMy;
import pelravex.com.huanzhe.modulehome.MoreActivityMy;
import pelravex.com.huanzhe.modulepinggu.tiwen.TiwenHandInput;
import stubserver.DoctorRoutes;
import stubserver.FamilyDocRoutes;
import stubserver.HomeRoutes;
import stubserver.StubServer;

/**
 * The home tab: the user's menu from the server, each entry opening its screen, the little
 * knowledge and the signed doctor.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Before
    public void freshStart() throws Exception {
        LocalRecordsTest.freshStart();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theHomeShowsTheUsersMenuKnowledgeAndDoctor() throws Exception {
        StubServer server = AppSupport.server();
        String id = AppSupport.loggedInUser();
        server.area(HomeRoutes.class).forum("2", "冬季护肺", "注意保暖，少去人多的地方");
        String doctor = server.area(DoctorRoutes.class).addDoctor("王医生", "人民医院", "呼吸科", "主任医师", null);
        server.area(FamilyDocRoutes.class).sign(id, null, doctor, "基础包", "100", "80", "2024-01-01", "2025-01-01", new JsonArray());
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "/API/V2/replaceHomeModule")
                .post(new FormBody.Builder().add("username", id).add("moduleJson",
                        "[{\"name\":\"体温\",\"menu_id\":15},{\"name\":\"更多\",\"menu_id\":22},{\"name\":\"用药提醒\",\"menu_id\":21}]").build())
                .build()).execute().close();

        Activity main = AppSupport.launcher();
        AppSupport.until(() -> "体温".equals(text(main, R.id.tx_menu_name1)) && "冬季护肺".equals(text(main, R.id.tx_class_title))
                && "人民医院".equals(text(main, R.id.tx_doc_hos)));
        assertEquals("用药提醒", text(main, R.id.tx_menu_name3));
        assertEquals("注意保暖，少去人多的地方", text(main, R.id.tx_class_content));
        assertEquals("呼吸科", text(main, R.id.tx_doc_level));
        Class<?>[] pages = {TiwenHandInput.class, MoreActivityMy.class, MedicationActivityMy.class};
        int[] entries = {R.id.lin_menu1, R.id.lin_menu2, R.id.lin_menu3};
        for (int i = 0; i < 3; i++) {
            main.findViewById(entries[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(pages[i], AppSupport.next(main).getClass());
        }
    }
}
