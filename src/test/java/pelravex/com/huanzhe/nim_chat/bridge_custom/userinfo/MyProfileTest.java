/*
 * Checks the patient's own profile screen opened from the My tab. It must show the stored name,
 * birth date and sex, and changes to sex and physiological status must reach the account the stub
 * server keeps. The status choices come from the dictionary entries added to DoctorRoutes first,
 * with codes 1 to 4 in list order.
 */
package pelravex.com.huanzhe.nim_chat.bridge_custom.userinfo;

import static org.junit.Assert.assertTrue;
import static pelravex.com.huanzhe.AppSupport.click;
import static pelravex.com.huanzhe.AppSupport.screen;
import static pelravex.com.huanzhe.AppSupport.tap;
import static pelravex.com.huanzhe.AppSupport.until;
import static pelravex.com.huanzhe.moudledoctor.DoctorSupport.fromMyTab;
import static pelravex.com.huanzhe.moudledoctor.DoctorSupport.patient;

import android.app.Activity;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pelravex.com.huanzhe.AppSupport;
import stubserver.AccountRoutes;
import stubserver.DoctorRoutes;

@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {

    @Test
    public void myProfileShowsWhatIsSavedAndMyChangedSexAndStatusReachTheServer() {
        DoctorRoutes dicts = AppSupport.server().area(DoctorRoutes.class);
        String[] states = {"正常", "孕期", "哺乳期", "更年期"};
        for (int i = 0; i < states.length; i++) {
            // Codes start at 1: index 0 gets code 1, so the four states get codes 1 to 4.
            dicts.addDictEntry("physiological_type", String.valueOf(i + 1), states[i]);
        }
        String me = patient();
        JsonObject account = AppSupport.server().area(AccountRoutes.class).account(me);
        Activity profile = fromMyTab(R.id.lin_person);
        assertTrue(screen(profile), screen(profile).contains(account.get("name").getAsString()));
        assertTrue(screen(profile).contains("1950-01-01") && screen(profile).contains("男"));

        click(profile.findViewById(R.id.rl_sex));
        tap("女");
        // the screen has the reply (its toast) too, as the reply shows the cached status again
        until(() -> "1".equals(account.get("sex").getAsString()) && ShadowToast.showedToast("操作成功"));

        ListView choices = (ListView) profile.findViewById(R.id.shengli_listview);
        // the list is there once the dictionary has come
        until(() -> {
            click(profile.findViewById(R.id.rl_sheng_li_sta));
            return choices.getAdapter() != null;
        });
        // Positions 1 and 3 are the second and fourth states, codes 2 and 4. They are saved as the
        // string 2,4 and shown by name joined with a comma.
        choices.performItemClick(null, 1, 1);
        choices.performItemClick(null, 3, 3);
        click(profile.findViewById(R.id.shegnli_sure));
        until(() -> account.has("physiological") && "2,4".equals(account.get("physiological").getAsString()));
        assertTrue(screen(profile).contains("孕期,更年期"));
    }
}
