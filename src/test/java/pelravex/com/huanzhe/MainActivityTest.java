/*
 * Drives the launcher activity under Robolectric in three states. With no session, it finishes and
 * hands over to the login screen. After AppSupport.loggedInUser, it stays open on its tab bar.
 * Through the static logout call, the intent it starts is fed back into the same activity. Each
 * test that needs a session creates the user before building the activity, because the launcher is
 * checked right after it is set up.
 */
package pelravex.com.huanzhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import pelravex.com.huanzhe.moudleaccount.LoginActivityMy;
import pelravex.com.huanzhe.tabs.HomeFragmentNew;

/**
 * The launcher: the login screen for a user who isn't logged in, the tabs for one who is, and the
 * way out of an account.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void freshInstallOpensTheLoginScreen() {
        Activity launcher = AppSupport.launcher();
        assertTrue(launcher instanceof MainActivity);
        // A finishing launcher means it took the login route instead of showing its tabs.
        assertTrue(launcher.isFinishing());
        assertTrue(AppSupport.next(launcher) instanceof LoginActivityMy);
    }

    @Test
    public void loggedInUserSeesTheTabsWithHomeFirst() {
        AppSupport.loggedInUser();
        Activity main = AppSupport.launcher();
        assertFalse(main.isFinishing());
        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.main_tabs);
        // There are six tab buttons. The first is labelled 首页 and is checked, and its fragment is
        // the one in main_container.
        assertEquals(6, tabs.getChildCount());
        assertEquals("首页", ((RadioButton) tabs.getChildAt(0)).getText().toString());
        assertEquals(R.id.main_tab_home, tabs.getCheckedRadioButtonId());
        assertTrue(((MainActivity) main).getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof HomeFragmentNew);
    }

    @Test
    public void logoutGoesToTheLoginScreenOrQuits() {
        AppSupport.loggedInUser();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The intent logout starts is delivered back to the same controller as a new intent,
        // standing in for the system routing it to the running activity. Finishing and the next
        // screen are checked only after that delivery.
        MainActivity.logout(main, false);
        Intent back = Shadows.shadowOf(main).getNextStartedActivity();
        controller.newIntent(back);
        assertTrue(main.isFinishing());
        assertTrue(AppSupport.next(main) instanceof LoginActivityMy);

        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // With true, the same round trip ends the activity without starting the login screen, so
        // next returns null.
        MainActivity.logout(main, true);
        controller.newIntent(Shadows.shadowOf(main).getNextStartedActivity());
        assertTrue(main.isFinishing());
        assertNull(AppSupport.next(main));
    }
}
