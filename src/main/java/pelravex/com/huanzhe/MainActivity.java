/*
 * Decides at creation whether to leave the account, send the user to login, or build the tab
 * screen. The tab screen drops any tab fragments the system restored, makes fresh ones, and shows
 * one at a time through the radio group. Logout and the static launchers reuse a running instance
 * through the clear-top and single-top flags, so onNewIntent handles a logout when the screen
 * already exists.
 */
package pelravex.com.huanzhe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.RadioGroup;

import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.xyjtech.laoganbu.R;

import de.greenrobot.event.EventBus;

import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.event.CloseEvent;
import pelravex.com.huanzhe.module_hnlgb.fragment.HomeFragment_hnlgb;
import pelravex.com.huanzhe.module_hnlgb.fragment.SportsConvergenceFragment;
import pelravex.com.huanzhe.module_hnlgb.fragment.hnlgbMyFragment;
import pelravex.com.huanzhe.moudleaccount.LoginActivityMy;
import pelravex.com.huanzhe.nim_chat.config.preference.Preferences;
import pelravex.com.huanzhe.tabs.HomeFragmentNew;
import pelravex.com.huanzhe.tabs.KnowledgesFragment;
import pelravex.com.huanzhe.tabs.MyFragment;

/**
 * The launcher: the main screen with its tabs (home, cadre health service, the activity page,
 * knowledge, the cadre's my page, my) for a logged-in user; a user who is not logged in is sent to
 * the login screen. logout brings this screen back to the top to leave the account.
 */
public class MainActivity extends MyBaseActivity {
    /**
     * Its presence alone marks a logout intent; its boolean value chooses between quitting and
     * going to login.
     */
    private static final String EXTRA_APP_QUIT = "APP_QUIT";
    /**
     * Position i matches tabs[i] and the fragment tag "tab" + i, so this order and the order of
     * tabs must stay the same.
     */
    private static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_hnlgb, R.id.main_tab_activity,
            R.id.main_tab_knowledge, R.id.main_tab_hnlgb_my, R.id.main_tab_my};

    private Fragment[] tabs;
    /**
     * The index of the tab shown now; -1 before any tab is shown, so the first showTab hides
     * nothing.
     */
    private int current = -1;

    /** After a login; type is handed to the knowledge tab ("1" opens its second page). */
    public static void Launch(Activity activity, String type) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("type", type);
        // With CLEAR_TOP and SINGLE_TOP, a running instance is reused: the screens above it close
        // and the intent arrives through onNewIntent instead of a new onCreate.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, Intent extras) {
        Intent intent = new Intent(activity, MainActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /** Leaves the account: to the login screen, or out of the app when quit is true. */
    public static void logout(Context context, boolean quit) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_APP_QUIT, quit);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Starting an activity from a context that is not an activity, such as the application,
        // needs NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before the login check, so a logout intent that creates a fresh instance still
        // clears the caches and finishes instead of building the tabs.
        if (getIntent().hasExtra(EXTRA_APP_QUIT)) {
            onLogout(getIntent().getBooleanExtra(EXTRA_APP_QUIT, false));
            return;
        }
        // Either saved value being empty counts as logged out; finish removes this screen so that
        // back does not return to it.
        if (TextUtils.isEmpty(Preferences.getUserAccount()) || TextUtils.isEmpty(Preferences.getUserToken())) {
            LoginActivityMy.start(this);
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        // Registered only past the early returns, which is why onDestroy checks isRegistered
        // before unregistering.
        EventBus.getDefault().register(this);
        MyUserInfoCache.getInstance().registerObservers(true);
        MyUserInfoCache.getInstance().buildCache();

        // After a process restart the fragment manager brings back the old tab fragments under the
        // tags tab0 to tab5; they are removed so only the fresh instances below are ever shown.
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            Fragment old = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (old != null) {
                restored.remove(old);
            }
        }
        restored.commitAllowingStateLoss();
        String type = getIntent().getStringExtra("type");
        // A missing type gives the knowledge tab "0".
        tabs = new Fragment[]{new HomeFragmentNew(), HomeFragment_hnlgb.newInstance(),
                SportsConvergenceFragment.newInstance(SystemConfig.BaseUrl + "/hdh/index", false),
                KnowledgesFragment.newInstance(type == null ? "0" : type), hnlgbMyFragment.newInstance(), new MyFragment()};
        RadioGroup group = (RadioGroup) findViewById(R.id.main_tabs);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked id back to its index; an id that is not in TAB_IDS shows
                // nothing.
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        showTab(i);
                    }
                }
            }
        });
        // Checking the home button fires the listener above, so the first tab is added here.
        group.check(R.id.main_tab_home);
    }

    // 每个页签第一次显示时加入，之后只显示或隐藏
    private void showTab(int index) {
        // Choosing the tab already shown does nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(tabs[current]);
        }
        if (tabs[index].isAdded()) {
            transaction.show(tabs[index]);
        } else {
            transaction.add(R.id.main_container, tabs[index], "tab" + index);
        }
        // Lets the switch go through even after state has been saved; the change may then be
        // missing when the screen is restored.
        transaction.commitAllowingStateLoss();
        current = index;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls see the new extras instead of those of the first launch.
        setIntent(intent);
        if (intent.hasExtra(EXTRA_APP_QUIT)) {
            onLogout(intent.getBooleanExtra(EXTRA_APP_QUIT, false));
        }
    }

    private void onLogout(boolean quit) {
        // Stops the user cache's observers before clearing it, then forgets the IM account.
        MyUserInfoCache.getInstance().registerObservers(false);
        MyUserInfoCache.getInstance().clear();
        DemoCache.setAccount(null);
        if (!quit) {
            LoginActivityMy.start(this);
        }
        // Finishes in both cases; with quit true, no other screen is started.
        finish();
    }

    /** Close type 4: the account is left on another screen. */
    public void onEvent(CloseEvent event) {
        // Other close types leave this screen open.
        if (event.type == 4) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
