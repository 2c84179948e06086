package pelravex.com.huanzhe.moudledoctor;

import static org.junit.Assert.assertTrue;
import static pelravex.com.huanzhe.AppSupport.click;
import static pelravex.com.huanzhe.AppSupport.next;
import static pelravex.com.huanzhe.AppSupport.until;

import android.app.Activity;
import android.widget.RadioGroup;

import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.xyjtech.laoganbu.R;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import pelravex.com.huanzhe.AppSupport;

/** What the doctor and chat tests share: the patient, the my tab, the contacts. */
public class DoctorSupport {

    /** A logged-in patient whose own profile and friends the app has loaded, as MainActivity loads them. */
    public static String patient() {
        // Logging in alone does not load the profile.
        String patient = AppSupport.loggedInUser();
        // The user cache is built before the wait below for the profile to load.
        MyUserInfoCache.getInstance().buildCache();
        AppSupport.untilProfileLoaded(patient);
        return patient;
    }

    /** The app as the logged-in user opens it (MainActivity), on its my tab. */
    public static Activity myTab() {
        // Starts the app the way its launcher does.
        Activity main = AppSupport.launcher();
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.main_tab_my);
        // The tab switch lands only after the main looper runs.
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The screen that this row of the my tab opens; the tab shows the row. */
    public static Activity fromMyTab(int row) {
        Activity main = myTab();
        // Fails the test if the row is hidden, so no click reaches a row a user could not see.
        assertTrue(main.findViewById(row).isShown());
        click(main.findViewById(row));
        return next(main);
    }

    /** The screen that the activity starts once the server has answered, created and shown. */
    public static Activity nextStarted(Activity from) {
        // Polled, because the screen is started only after the server's answer.
        until(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    /** The contacts, as the to-do list of the my tab opens them. */
    public static Activity contacts() {
        // The contacts are reached through the to-do list's right-hand button.
        Activity tasks = fromMyTab(R.id.lin_doc_task);
        click(tasks.findViewById(R.id.right_layout));
        return next(tasks);
    }
}
