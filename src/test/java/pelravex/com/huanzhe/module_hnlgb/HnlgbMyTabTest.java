/*
 * Exercises the cadre my tab over three launches for one logged-in user. It covers the count of
 * unsynced blood pressure records, the large-font switch, the favourites link, the upload screen
 * and logout. The font choice is stored on the stub account and read back on the next launch. Each
 * launch goes through cadreTab, so the switch and the count are read only after loading has ended.
 */
package pelravex.com.huanzhe.module_hnlgb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static pelravex.com.huanzhe.AppSupport.click;
import static pelravex.com.huanzhe.AppSupport.next;
import static pelravex.com.huanzhe.AppSupport.text;
import static pelravex.com.huanzhe.AppSupport.type;
import static pelravex.com.huanzhe.AppSupport.until;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;

import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pelravex.com.huanzhe.AppSupport;
import pelravex.com.huanzhe.MainActivity;
import pelravex.com.huanzhe.modulehome.Bloodpressure;
import pelravex.com.huanzhe.moudleaccount.LoginActivityMy;
import stubserver.AccountRoutes;

@RunWith(RobolectricTestRunner.class)
public class HnlgbMyTabTest {

    /**
     * The app started from the launcher, on its cadre my tab with the user's profile shown and the
     * saved font size read (its progress dialog closed).
     */
    private static Activity cadreTab(String userId) {
        Activity main = AppSupport.launcher();
        AppSupport.untilProfileLoaded(userId);
        click(main, R.id.main_tab_hnlgb_my);
        // A name starting with 用户 is taken as the sign that the profile is on screen.
        until(() -> text(main, R.id.tx_name).startsWith("用户") && !ShadowDialog.getLatestDialog().isShowing());
        return main;
    }

    private static SwitchCompat large(Activity main) {
        return (SwitchCompat) main.findViewById(R.id.swith_ziti);
    }

    @Test
    public void theFontIsKeptTheUnsyncedRecordsCountedTheLinksOpenAndLogoutShowsTheLogin() {
        String userId = AppSupport.loggedInUser();
        // Two pressure records, 128 and 135 systolic, both unsent, make the count of 2.
        for (String high : new String[]{"128", "135"}) {
            Activity pressure = Robolectric.buildActivity(Bloodpressure.class).setup().get();
            type(pressure, R.id.ed_h_bpre, high);
            type(pressure, R.id.ed_l_bpre, "82");
            type(pressure, R.id.ed_heart, "70");
            click(pressure, R.id.btn_save);
        }
        Activity main = cadreTab(userId);
        // The text reads 2条数据未同步 while both records are local only.
        until(() -> "2条数据未同步".equals(text(main, R.id.tv_numtongbu)));

        click(main, R.id.bt_ziti);
        // Pressing bt_ziti turns the switch on and, as the next lines check, stores the choice on
        // the account.
        until(large(main)::isChecked);
        AccountRoutes accounts = AppSupport.server().area(AccountRoutes.class);
        // The server account keeps the large font as the string "2".
        assertEquals("2", accounts.account(userId).get("fontSize").getAsString());

        click(main, R.id.lin_scan_fav);
        Intent web = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(MedicalWebActivity.class.getName(), web.getComponent().getClassName());
        // The favourites link opens the web screen on the myCollect page, checked by url suffix
        // only.
        assertTrue(web.getStringExtra("url").endsWith("/acc/accCollect/to-myCollect"));

        click(main, R.id.lin_scan_yijian);
        Activity upload = next(main);
        // Uploading both records here is what makes the next launch report everything synced.
        until(() -> "2".equals(text(upload, R.id.tx_noupload)));
        click(upload, R.id.btn_upload);
        until(() -> "2条数据同步成功".equals(ShadowToast.getTextOfLatestToast()));

        // A fresh launch reads the font back from the server, so the switch starts checked.
        Activity again = cadreTab(userId);
        until(() -> large(again).isChecked() && "所有数据已同步至服务器".equals(text(again, R.id.tv_numtongbu)));
        // Turning it off again means the third launch must start unchecked.
        click(again, R.id.bt_ziti);
        until(() -> !large(again).isChecked());

        Activity third = cadreTab(userId);
        assertFalse(large(third).isChecked());

        // Logout finishes this activity and starts the launcher again, which then moves on to the
        // login screen.
        click(third, R.id.btn_logout);
        assertTrue(third.isFinishing());
        Activity back = next(third);
        assertEquals(MainActivity.class, back.getClass());
        assertEquals(LoginActivityMy.class, next(back).getClass());
    }
}
