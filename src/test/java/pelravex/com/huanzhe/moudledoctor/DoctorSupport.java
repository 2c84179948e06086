package pelravex.com.huanzhe.moudledoctor;

import static pelravex.com.huanzhe.AppSupport.next;
import static pelravex.com.huanzhe.AppSupport.until;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.xyjtech.laoganbu.R;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;
import pelravex.com.huanzhe.AppSupport;

/** What the doctor and chat tests share: the patient, the IM as another phone, the contacts, taps. */
public class DoctorSupport {

    /**
     * A logged-in patient whose own profile and friends the app has loaded, as MainActivity has them
     * loaded after the last user's logout emptied the cache.
     */
    public static String patient() {
        MyUserInfoCache.getInstance().clear();
        String patient = AppSupport.loggedInUser();
        MyUserInfoCache.getInstance().buildCache();
        until(() -> MyUserInfoCache.getInstance().getUserInfo(patient) != null);
        return patient;
    }

    /** The IM now works as this account, as on that user's phone. */
    public static void imAs(String account) {
        // the ring of a notification (BeepManager) plays the app's own sound, as long as it lasts
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, "123456"), new RequestCallback<LoginInfo>() {
            public void onSuccess(LoginInfo param) {
            }

            public void onFailed(int code) {
            }

            public void onException(Throwable exception) {
            }
        });
        ShadowLooper.idleMainLooper();
    }

    /** The app as the logged-in user opens it (MainActivity), on its my tab. */
    public static Activity myTab() {
        Activity main = AppSupport.launcher();
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.main_tab_my);
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The screen that this row of the my tab opens. */
    public static Activity fromMyTab(int row) {
        Activity main = myTab();
        click(main.findViewById(row));
        return next(main);
    }

    /** The screen that the activity starts once the server has answered, created and shown. */
    public static Activity nextStarted(Activity from) throws ClassNotFoundException {
        Intent[] started = new Intent[1];
        until(() -> (started[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
        Class<? extends Activity> type = Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** The contacts, as the to-do list of the my tab opens them. */
    public static Activity contacts() {
        Activity tasks = fromMyTab(R.id.lin_doc_task);
        click(tasks.findViewById(R.id.right_layout));
        return next(tasks);
    }

    /**
     * Taps the view some time after the last tap, as a user does: ButterKnife's guard against a
     * double tap (lifted by a task that a test's end may have dropped) has let go.
     */
    public static void click(View view) {
        ShadowLooper.idleMainLooper();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
    }

    /** Taps the view showing this text in the dialog shown last (a picker's 确定, a sheet's button). */
    public static void tap(String text) {
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(find(dialog.getWindow().getDecorView(), text));
        ShadowLooper.idleMainLooper();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
