package pelravex.com.huanzhe.module_hnlgb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pelravex.com.huanzhe.AppSupport.click;
import static pelravex.com.huanzhe.AppSupport.text;
import static pelravex.com.huanzhe.AppSupport.until;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;

import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import pelravex.com.huanzhe.AppSupport;
import stubserver.AccountRoutes;

@RunWith(RobolectricTestRunner.class)
public class HnlgbMyTabTest {

    @Test
    public void theLargeFontIsSavedOnTheServerTheLinksOpenTheirPagesAndLogoutLeaves() {
        String userId = AppSupport.loggedInUser();
        Activity main = AppSupport.launcher();
        AppSupport.untilProfileLoaded(userId);
        click(main, R.id.main_tab_hnlgb_my);
        until(() -> text(main, R.id.tx_name).startsWith("用户"));

        SwitchCompat large = (SwitchCompat) main.findViewById(R.id.swith_ziti);
        click(main, R.id.bt_ziti);
        until(large::isChecked);
        AccountRoutes accounts = AppSupport.server().area(AccountRoutes.class);
        assertEquals("2", accounts.account(userId).get("fontSize").getAsString());

        click(main, R.id.lin_scan_fav);
        Intent web = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(MedicalWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/acc/accCollect/to-myCollect"));

        click(main, R.id.btn_logout);
        assertTrue(main.isFinishing());
    }
}
