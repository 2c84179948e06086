/*
 * Drives the patient's doctor search from start to finish. A doctor is registered on the stub
 * server. The patient then searches by part of the doctor's department and opens the single hit.
 * On the profile the test checks the doctor's details and the times screen, whose save button is
 * hidden. Last, the patient sends a friend request, and the test looks for it in the doctor's
 * local notification table. Screens are chained with next(), which hands over the activity that
 * the previous screen started. A second test checks that the search button refuses both an empty
 * keyword and a keyword that matches no doctor.
 */
package pelravex.com.huanzhe.modulechat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pelravex.com.huanzhe.AppSupport.click;
import static pelravex.com.huanzhe.AppSupport.imAs;
import static pelravex.com.huanzhe.AppSupport.next;
import static pelravex.com.huanzhe.AppSupport.screen;
import static pelravex.com.huanzhe.AppSupport.until;
import static pelravex.com.huanzhe.moudledoctor.DoctorSupport.contacts;
import static pelravex.com.huanzhe.moudledoctor.DoctorSupport.patient;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import pelravex.com.huanzhe.AppSupport;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.moudledoctor.bean.DocTime;
import pelravex.com.huanzhe.nim_chat.bridge_custom.customnoti.FriendnotiBean;
import stubserver.DoctorRoutes;

@RunWith(RobolectricTestRunner.class)
public class FindDoctorTest {

    /** A doctor's week as the doctors' app saves it (DocTimeActivity): rows 0 to 7, here Monday morning. */
    static String mondayMorning() {
        // The list gets eight rows, with week set to 0 through 7. Only row 1 gets mor set to 1 and
        // a morplace. The profile shows this as 周一 上午 at that place, so row 1 is the Monday that
        // the profile assertion names.
        List<DocTime> week = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            DocTime day = new DocTime();
            day.week = i;
            day.mor = i == 1 ? 1 : 0;
            day.morplace = i == 1 ? "门诊楼3楼" : "";
            week.add(day);
        }
        return new Gson().toJson(week);
    }

    @Test
    public void aPatientFindsADoctorSeesItsProfileAndTimesAndAsksToBeItsFriend() throws Exception {
        // addDoctor returns the doctor's account id. imAs uses that id later to switch to the
        // doctor's side.
        String doctor = AppSupport.server().area(DoctorRoutes.class).addDoctor("王医生", "第一医院", "老年心内科", "主任医师", mondayMorning());
        String patient = patient();

        Activity contacts = contacts();
        click(contacts.findViewById(R.id.lin_find));
        Activity find = next(contacts);
        ((EditText) find.findViewById(R.id.edit_note)).setText("老年心内");
        click(find.findViewById(R.id.right_layout));
        ListView found = (ListView) find.findViewById(R.id.list);
        // The adapter must hold exactly one row, the doctor added above.
        until(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        // A fresh row view taken from the adapter stands in for the tapped row, and position 0
        // with id 0 selects the single hit.
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);

        Activity profile = next(find);
        until(() -> screen(profile).contains("第一医院"));
        assertTrue(screen(profile), screen(profile).contains("王医生") && screen(profile).contains("主任医师"));
        assertTrue(screen(profile).contains("周一\t上午于 门诊楼3楼"));
        // Before any friend request is sent, the message button is expected to be hidden.
        assertEquals(View.GONE, profile.findViewById(R.id.btn_msg_con).getVisibility());
        click(profile.findViewById(R.id.rl_user_time));
        Activity times = next(profile);
        assertEquals(View.GONE, times.findViewById(R.id.btn_save).getVisibility());

        // The profile is still alive after the times screen opened, so its add button is tapped
        // directly.
        click(profile.findViewById(R.id.btn_add_con));
        assertEquals("添加好友请求发送成功！", ShadowToast.getTextOfLatestToast());
        // on the doctor's phone the request comes in
        imAs(doctor);
        // The doctor's side stores the request with fromuser in lower case, which is why the
        // patient id is lowercased for the query.
        List<FriendnotiBean> requests = DataBaseHelper.getHelper(RuntimeEnvironment.getApplication())
                .getFriendNotiDao().queryForEq("fromuser", patient.toLowerCase());
        assertEquals(1, requests.size());
        assertEquals(FriendnotiBean.ADD_FRIEND, requests.get(0).action);
    }

    @Test
    public void aSearchWithoutKeywordIsNotSentAndOneFindingNoDoctorSaysSo() {
        patient();
        // The search screen is built directly, because only a logged-in patient is needed and not
        // the contacts screen.
        Activity find = Robolectric.buildActivity(AddContactActivity.class).setup().get();
        click(find.findViewById(R.id.right_layout));
        // An empty keyword is refused with a toast.
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        ((EditText) find.findViewById(R.id.edit_note)).setText("无此医生");
        click(find.findViewById(R.id.right_layout));
        until(() -> "暂未查到任何结果".equals(ShadowToast.getTextOfLatestToast()));
        // A search without hits leaves the list with no adapter at all.
        assertEquals(null, ((ListView) find.findViewById(R.id.list)).getAdapter());
    }
}
