/*
 * Tests the phone and password login screen against the stub server. It covers a registered user
 * reaching the main screen, empty fields refused with no activity started, a wrong password, and a
 * WeChat login whose account-info call is made to fail. openLogin builds a fresh login activity
 * before each test, and enter fills both fields and presses login, so each test starts from an
 * untouched screen.
 */
package pelravex.com.huanzhe.moudleaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.xyjtech.laoganbu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import pelravex.com.huanzhe.AppSupport;
import pelravex.com.huanzhe.MainActivity;
import stubserver.AccountRoutes;
import stubserver.StubServer;

/**
 * Logging in with phone and password against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityMyTest {
    /**
     * Rebuilt by openLogin before every test.
     */
    private LoginActivityMy login;

    @Before
    public void openLogin() {
        login = Robolectric.buildActivity(LoginActivityMy.class).setup().get();
    }

    private void enter(String phone, String password) {
        ((EditText) login.findViewById(R.id.ed_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.ed_pass)).setText(password);
        AppSupport.click(login.findViewById(R.id.btn_login));
    }

    @Test
    public void registeredUserReachesTheMainScreenWithItsTabs() {
        String phone = AppSupport.register("abc123");
        enter(phone, "abc123");
        AppSupport.until(() -> {
            // peekNextStartedActivity looks at the started intent without consuming it, so
            // AppSupport.next can still take it below.
            Intent next = Shadows.shadowOf(login).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(MainActivity.class.getName());
        });
        assertTrue(login.isFinishing());
        // The cached KEY_PASS value must differ from the typed password.
        assertNotEquals("abc123", MyPreferenceManager.getInstance().getStringCache("KEY_PASS"));
        Activity main = AppSupport.next(login);
        assertFalse(main.isFinishing());
        // The main screen's tab bar must hold six children.
        assertEquals(6, ((android.view.ViewGroup) main.findViewById(R.id.main_tabs)).getChildCount());
    }

    @Test
    public void emptyPhoneOrPasswordIsRefusedWithTheCodesMessage() {
        // Each empty field is refused with its own string resource, checked one after the other.
        enter("", "abc123");
        assertEquals(login.getString(R.string.User_name_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        enter("13900000000", "");
        assertEquals(login.getString(R.string.Password_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        // Neither refusal starts an activity.
        assertEquals(null, Shadows.shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void wrongPasswordGetsTheServersMessage() {
        String phone = AppSupport.register("abc123");
        enter(phone, "wrong1");
        // The toast must carry the server's own message text.
        AppSupport.until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void aWeixinLoginWhoseAccountInfoIsRefusedShowsTheServersMessage() {
        // a WeChat login never opens the password login's progress dialog
        JsonObject account = AppSupport.server().area(AccountRoutes.class).newAccount();
        account.addProperty("openId", "wx" + account.get("id").getAsString());
        // The stub's table of token-protected paths is changed in place so the account-info call
        // fails. put returns the old handler, and the finally block restores it so the route is
        // back afterwards.
        Map<String, StubServer.Handler> authed = ReflectionHelpers.getField(AppSupport.server(), "authedPaths");
        StubServer.Handler info = authed.put("/acc/patient/info/token", req -> StubServer.fail("账号已停用"));
        try {
            // loginWX is called directly with an openId built from the account id.
            login.loginWX(account.get("openId").getAsString(), "微信用户", "");
            AppSupport.until(() -> "账号已停用".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            authed.put("/acc/patient/info/token", info);
        }
        // The refused login leaves the login screen open.
        assertFalse(login.isFinishing());
    }
}
