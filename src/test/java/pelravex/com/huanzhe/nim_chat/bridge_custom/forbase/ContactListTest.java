/*
 * Checks the order and filter of the contacts list. Four doctors are added to the patient's
 * friends on the server, the friend cache is refreshed and awaited, and the contacts screen is
 * then read through names(), which writes each entry as its initial letter and name.
 */
package pelravex.com.huanzhe.nim_chat.bridge_custom.forbase;

import static org.junit.Assert.assertEquals;
import static pelravex.com.huanzhe.AppSupport.until;
import static pelravex.com.huanzhe.moudledoctor.DoctorSupport.contacts;
import static pelravex.com.huanzhe.moudledoctor.DoctorSupport.patient;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.netease.nim.uikit.an_yihuxibridge.MyUserInfo;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pelravex.com.huanzhe.AppSupport;
import stubserver.DoctorRoutes;

@RunWith(RobolectricTestRunner.class)
public class ContactListTest {

    /**
     * Joins each item as initialLetter followed by name, separated by spaces, e.g. A安医生 W王医生; trim
     * drops the final space, and an empty adapter gives an empty string.
     */
    private static String names(ListAdapter adapter) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            MyUserInfo user = (MyUserInfo) adapter.getItem(i);
            names.append(user.initialLetter).append(user.name).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void contactsAreSortedByTheirInitialWithDigitsLastAndFilteredByName() {
        DoctorRoutes doctors = AppSupport.server().area(DoctorRoutes.class);
        String patient = patient();
        for (String name : new String[]{"王医生", "120急救", "安医生", "王大夫"}) {
            doctors.friends(patient).add(doctors.addDoctor(name, "第六医院", "急诊科", "医师", null));
        }
        // The cache is refreshed after the friends are added and awaited at four doctors, so the
        // contacts screen opens on the full list.
        MyUserInfoCache.getInstance().getAllFriendsFromServer(true);
        until(() -> MyUserInfoCache.getInstance().getAllDocOfMyFriend().size() == 4);

        Activity contacts = contacts();
        ListView list = (ListView) contacts.findViewById(R.id.contact_list).findViewById(R.id.list);
        // 安 files under A before W, the two W names appear in the order they were added, and
        // 120急救, which starts with a digit, goes last under #.
        assertEquals("A安医生 W王医生 W王大夫 #120急救", names(list.getAdapter()));
        ((EditText) contacts.findViewById(R.id.query)).setText("王");
        // Typing 王 into the query field filters by name at once, leaving only the two W doctors.
        assertEquals("W王医生 W王大夫", names(list.getAdapter()));
    }
}
