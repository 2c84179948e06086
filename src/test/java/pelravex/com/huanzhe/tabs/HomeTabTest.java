/*
 * Seeds the stub server with a forum entry and a doctor signed to the user, and replaces the
 * user's home menu with three entries through a POST. It then launches the app and waits until the
 * menu, the knowledge card and the doctor card have all filled in. Finally it checks the rest of
 * their texts and that each menu entry opens its own screen.
 */
package pelravex.com.huanzhe.tabs;

import static org.junit.Assert.assertEquals;
import static pelravex.com.huanzhe.AppSupport.click;
import static pelravex.com.huanzhe.AppSupport.text;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.FormBody;
import pelravex.com.huanzhe.AppSupport;
import pelravex.com.huanzhe.modulehome.WalkActivityMy;
import pelravex.com.huanzhe.modulepinggu.BmiActivity;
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

    @Test
    public void theHomeShowsTheUsersMenuKnowledgeAndDoctor() throws Exception {
        StubServer server = AppSupport.server();
        String id = AppSupport.loggedInUser();
        server.area(HomeRoutes.class).forum("2", "冬季护肺", "注意保暖，少去人多的地方");
        String doctor = server.area(DoctorRoutes.class).addDoctor("王医生", "人民医院", "呼吸科", "主任医师", null);
        server.area(FamilyDocRoutes.class).sign(id, null, doctor, "基础包", "100", "80", "2024-01-01", "2025-01-01", new JsonArray());
        // The order of entries in moduleJson sets the slot order: 体温 lands in the first menu slot
        // and 6分钟步行测试 in the third.
        AppSupport.post("/API/V2/replaceHomeModule", null, new FormBody.Builder().add("username", id).add("moduleJson",
                "[{\"name\":\"体温\",\"menu_id\":15},{\"name\":\"BMI身体指标\",\"menu_id\":4},{\"name\":\"6分钟步行测试\",\"menu_id\":10}]").build());

        Activity main = AppSupport.launcher();
        // The menu, knowledge and doctor texts are each checked in the same wait, so it ends only
        // when all three have arrived.
        AppSupport.until(() -> "体温".equals(text(main, R.id.tx_menu_name1)) && "冬季护肺".equals(text(main, R.id.tx_class_title))
                && "人民医院".equals(text(main, R.id.tx_doc_hos)));
        assertEquals("6分钟步行测试", text(main, R.id.tx_menu_name3));
        assertEquals("注意保暖，少去人多的地方", text(main, R.id.tx_class_content));
        assertEquals("呼吸科", text(main, R.id.tx_doc_level));
        // pages[i] and entries[i] pair up by index, in the same order as the menu sent to the
        // server.
        Class<?>[] pages = {TiwenHandInput.class, BmiActivity.class, WalkActivityMy.class};
        int[] entries = {R.id.lin_menu1, R.id.lin_menu2, R.id.lin_menu3};
        for (int i = 0; i < 3; i++) {
            click(main, entries[i]);
            assertEquals(pages[i], AppSupport.next(main).getClass());
        }
    }
}
