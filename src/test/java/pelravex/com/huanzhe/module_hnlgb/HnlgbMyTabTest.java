package pelravex.com.huanzhe.module_hnlgb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pelravex.com.huanzhe.AppSupport.until;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;

import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import pelravex.com.huanzhe.AppSupport;
import pelravex.com.huanzhe.module_hnlgb.fragment.hnlgbMyFragment;
import stubserver.AccountRoutes;

@RunWith(RobolectricTestRunner.class)
public class HnlgbMyTabTest {

    @Test
    public void theLargeFontIsSavedOnTheServerAndTheLinksOpenTheirPages() {
        String userId = AppSupport.loggedInUserWithProfile();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hnlgbMyFragment.newInstance()).commitNow();

        SwitchCompat large = (SwitchCompat) host.findViewById(R.id.swith_ziti);
        host.findViewById(R.id.bt_ziti).performClick();
        until(large::isChecked);
        AccountRoutes accounts = AppSupport.server().area(AccountRoutes.class);
        assertEquals("2", accounts.account(userId).get("fontSize").getAsString());

        host.findViewById(R.id.lin_scan_fav).performClick();
        Intent web = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(MedicalWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/acc/accCollect/to-myCollect"));
    }
}
