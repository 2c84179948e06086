/*
 * Tests a friend request from a doctor to a patient, with both sides on one device. doctorAsks
 * switches the IM login and MyUserInfoCache.myinfo to the doctor, sends the request with
 * CustonNoti, then switches back to the patient. The patient then opens the requests from the
 * contacts and either agrees or refuses. Each test checks the patient's friend list on the server
 * and, after switching back to the doctor, the notification row stored in the local
 * friend-notification table.
 */
package pelravex.com.huanzhe.nim_chat.bridge_custom.customnoti;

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
import android.widget.ListView;

import com.netease.nim.uikit.an_yihuxibridge.MyUserInfo;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pelravex.com.huanzhe.AppSupport;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import stubserver.DoctorRoutes;

@RunWith(RobolectricTestRunner.class)
public class FriendRequestTest {

    /** On the doctor's phone, the doctor asks the patient to be friends; then the patient's phone again. */
    private static void doctorAsks(String doctor, String patient) {
        // The request is sent with the doctor in myinfo, named 赵医生, which is the name requests()
        // waits for; the patient's own info is saved here and put back afterwards.
        MyUserInfo mine = MyUserInfoCache.myinfo;
        MyUserInfoCache.myinfo = new MyUserInfo(doctor);
        MyUserInfoCache.myinfo.name = "赵医生";
        imAs(doctor);
        // The patient's id is lowercased wherever it is used as the IM account, here, in imAs and
        // in the notification lookups below.
        CustonNoti.getInstance().addFriend(patient.toLowerCase(), "加个好友吧，O(∩_∩)O谢谢！");
        MyUserInfoCache.myinfo = mine;
        imAs(patient.toLowerCase());
    }

    /** The requests, as the contacts open them. */
    private static Activity requests(Activity contacts) {
        click(contacts.findViewById(R.id.lin_new_friends));
        Activity requests = next(contacts);
        // The request arrives asynchronously, so the screen is awaited until the doctor's name
        // appears.
        until(() -> screen(requests).contains("赵医生"));
        return requests;
    }

    private static View row(Activity requests) {
        // The first laid-out row is the only request in these tests; it is looked up again on each
        // call rather than kept.
        return ((ListView) requests.findViewById(R.id.list)).getChildAt(0);
    }

    @Test
    public void aDoctorsRequestIsAgreedAndTheDoctorJoinsTheContacts() throws Exception {
        String doctor = AppSupport.server().area(DoctorRoutes.class).addDoctor("赵医生", "第二医院", "内分泌科", "副主任医师", null);
        String patient = patient();
        doctorAsks(doctor, patient);

        Activity contacts = contacts();
        Activity requests = requests(contacts);
        assertEquals("加个好友吧，O(∩_∩)O谢谢！", AppSupport.text(row(requests), R.id.tx_reason));
        click(row(requests).findViewById(R.id.btag_friend));
        until(() -> screen(requests).contains("已同意"));
        // Agreeing is checked on the server's friend list for the patient, not only on the screen.
        assertTrue(AppSupport.server().area(DoctorRoutes.class).friends(patient).contains(doctor));

        ListView list = (ListView) contacts.findViewById(R.id.contact_list).findViewById(R.id.list);
        // The contacts screen opened earlier updates to show the new friend, filed under the
        // initial Z.
        until(() -> list.getAdapter().getCount() == 1);
        assertEquals("赵医生", ((MyUserInfo) list.getAdapter().getItem(0)).name);
        assertEquals("Z", ((MyUserInfo) list.getAdapter().getItem(0)).initialLetter);
        // the doctor's phone hears of it
        imAs(doctor);
        // The doctor's side stores the patient's reply keyed by the lowercase fromuser, and its
        // action must be ADD_FRIEND_AGREE.
        assertEquals(FriendnotiBean.ADD_FRIEND_AGREE, DataBaseHelper.getHelper(RuntimeEnvironment.getApplication())
                .getFriendNotiDao().queryForEq("fromuser", patient.toLowerCase()).get(0).action);
    }

    @Test
    public void aRefusedRequestMakesNoFriendAndTheDoctorIsTold() throws Exception {
        String doctor = AppSupport.server().area(DoctorRoutes.class).addDoctor("赵医生", "第二医院", "内分泌科", "副主任医师", null);
        String patient = patient();
        doctorAsks(doctor, patient);

        Activity requests = requests(contacts());
        click(row(requests).findViewById(R.id.btre_friend));
        until(() -> screen(requests).contains("已拒绝"));
        // Refusing leaves the patient's friend list on the server empty, and the doctor's stored
        // notification carries ADD_FRIEND_RE.
        assertTrue(AppSupport.server().area(DoctorRoutes.class).friends(patient).isEmpty());
        imAs(doctor);
        assertEquals(FriendnotiBean.ADD_FRIEND_RE, DataBaseHelper.getHelper(RuntimeEnvironment.getApplication())
                .getFriendNotiDao().queryForEq("fromuser", patient.toLowerCase()).get(0).action);
    }
}
