/*
 * Covers the settings screen and the screens it leads to: version checks and updates, logout,
 * password change, phone rebinding, about and feedback, and the area picker. Server state is set
 * through SettingsRoutes and AccountRoutes before each screen is built, and results are checked
 * both on screen and on the server. checkVersion and title wrap the update dialog, an appcompat
 * AlertDialog, so its title is read from the appcompat alertTitle id.
 */
package pelravex.com.huanzhe.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static pelravex.com.huanzhe.AppSupport.click;
import static pelravex.com.huanzhe.AppSupport.next;
import static pelravex.com.huanzhe.AppSupport.smsCode;
import static pelravex.com.huanzhe.AppSupport.text;
import static pelravex.com.huanzhe.AppSupport.type;
import static pelravex.com.huanzhe.AppSupport.until;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.xyjtech.laoganbu.R;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import pelravex.com.huanzhe.AppSupport;
import pelravex.com.huanzhe.MainActivity;
import pelravex.com.huanzhe.UpdateModule.DownloadService;
import pelravex.com.huanzhe.modulechat.ui.AddressTest;
import pelravex.com.huanzhe.moudleaccount.LoginActivityMy;
import pelravex.com.huanzhe.moudleaccount.RegisterAgreementActivity;
import pelravex.com.huanzhe.moudledoctor.DoctorSupport;
import pelravex.com.huanzhe.nim_chat.config.preference.Preferences;
import pelravex.com.huanzhe.response.AddressBean;
import stubserver.AccountRoutes;
import stubserver.SettingsRoutes;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Served as the package of every release; the update test compares the downloaded file with
     * these bytes.
     */
    private static final byte[] APK = "apk of the new version".getBytes();

    private static SettingsRoutes settingsServer() {
        return AppSupport.server().area(SettingsRoutes.class);
    }

    private static Activity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** The version row's check, and the dialog that it shows. */
    private static AlertDialog checkVersion(Activity settings) {
        click(settings.findViewById(R.id.lin_version));
        // The check's answer comes from the server, so the wait holds until the latest dialog is
        // an appcompat AlertDialog that is showing.
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String title(AlertDialog dialog) {
        return text(dialog, android.support.v7.appcompat.R.id.alertTitle);
    }

    @Test
    public void settingsShowTheVersionAndUpdateToANewerOne() {
        AppSupport.loggedInUser();
        // Release 1 is version V 1.0, the version the screen shows, so the check reports that no
        // update is needed.
        settingsServer().release(1, "1.0", "首个版本。", false, APK);
        Activity settings = settings();
        assertEquals("V 1.0", text(settings, R.id.tx_version));
        until(() -> "所有数据已同步至服务器".equals(text(settings, R.id.tx_noupload)));
        AlertDialog newest = checkVersion(settings);
        assertEquals("当前已经是最新版本，无需更新！", title(newest));
        newest.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // ll_new stays hidden while no newer release exists.
        assertEquals(View.GONE, settings.findViewById(R.id.ll_new).getVisibility());

        // Release 2 is not forced: a fresh settings screen shows ll_new, and the offer dialog
        // carries the release note as its message.
        settingsServer().release(2, "1.1", "修复已知问题。", false, APK);
        Activity again = settings();
        until(() -> again.findViewById(R.id.ll_new).getVisibility() == View.VISIBLE);
        AlertDialog offer = checkVersion(again);
        assertEquals("发现新版本", title(offer));
        assertEquals("修复已知问题。", text(offer, android.R.id.message));
        // The negative button declines the offer; after idling, KEY_AUTO_UPDATE holds 2, the
        // version code of the declined release.
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, MyPreferenceManager.getInstance().getIntCache("KEY_AUTO_UPDATE"));

        // Release 3 is forced, so the same screen's next check hides the negative button, and the
        // positive button starts DownloadService.
        settingsServer().release(3, "1.2", "必须升级。", true, APK);
        AlertDialog forced = checkVersion(again);
        assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        forced.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent download = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        // Robolectric only records the started service, so it is built from the recorded intent
        // and given a start command by hand.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 0);
        // The service ends by starting the installer; its intent carries the APK MIME type, and
        // update.apk in the external cache dir must hold the served bytes.
        until(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "update.apk");
        assertTrue(Arrays.equals(APK, readAll(apk)));
    }

    /**
     * Reads the whole file; any failure becomes an unchecked exception so the test fails with its
     * cause.
     */
    private static byte[] readAll(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void logoutLeavesTheAccountForTheLoginScreen() {
        AppSupport.loggedInUser();
        Activity settings = settings();
        click(settings.findViewById(R.id.btn_logout));
        // Logout finishes settings at once and empties the stored user token, then MainActivity
        // starts and in turn sends the user on to LoginActivityMy.
        assertTrue(settings.isFinishing());
        assertEquals("", Preferences.getUserToken());
        Activity main = next(settings);
        assertEquals(MainActivity.class, main.getClass());
        assertEquals(LoginActivityMy.class, next(main).getClass());
    }

    @Test
    public void thePasswordIsChangedFromTheAccountManagerAndTheUserMustLogInAgain() {
        String patient = DoctorSupport.patient();
        // The patient's phone on the server is what the account manager must show in tx_usernmae.
        String phone = AppSupport.server().area(AccountRoutes.class).account(patient).get("phone").getAsString();
        Activity settings = settings();
        click(settings.findViewById(R.id.lin_account));
        Activity manager = next(settings);
        assertEquals(phone, text(manager, R.id.tx_usernmae));
        assertEquals(View.VISIBLE, manager.findViewById(R.id.lin_change_pass).getVisibility());
        click(manager.findViewById(R.id.lin_change_pass));
        Activity change = next(manager);
        // The same old and new password is refused at once, since the toast is checked without
        // waiting.
        type(change, R.id.ed_old_pass, "123456");
        type(change, R.id.ed_first_pass, "123456");
        type(change, R.id.ed_sec_pass, "123456");
        click(change.findViewById(R.id.btn_ensure));
        assertEquals("新密码不能和原密码一致", ShadowToast.getTextOfLatestToast());
        // A wrong old password, 111111, is refused only after the server answers, so the toast is
        // awaited.
        type(change, R.id.ed_old_pass, "111111");
        type(change, R.id.ed_first_pass, "654321");
        type(change, R.id.ed_sec_pass, "654321");
        click(change.findViewById(R.id.btn_ensure));
        until(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Only the old field is corrected; the new fields still hold 654321, which the server then
        // stores as the password.
        type(change, R.id.ed_old_pass, "123456");
        click(change.findViewById(R.id.btn_ensure));
        until(() -> "修改成功，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("654321", AppSupport.server().area(AccountRoutes.class).account(patient).get("password").getAsString());
        // After a successful change the app goes back to MainActivity for a new login.
        assertEquals(MainActivity.class, next(change).getClass());
    }

    @Test
    public void aNewPhoneIsBoundWithAnSmsCodeFromTheAccountManager() {
        String patient = DoctorSupport.patient();
        Activity manager = Robolectric.buildActivity(AccountManager.class).setup().get();
        click(manager.findViewById(R.id.lin_myusername));
        Activity bound = next(manager);
        click(bound.findViewById(R.id.btn_change_bang_ding));
        Activity change = next(bound);
        // The patient's current phone is refused as already registered when a code is requested
        // for it.
        type(change, R.id.ed_phone, AppSupport.server().area(AccountRoutes.class).account(patient).get("phone").getAsString());
        click(change.findViewById(R.id.btn_getcheckcode));
        until(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // smsCode is given the new number 13700000001; after btn_sure the screen finishes, and the
        // server then holds that number for the patient.
        smsCode(change, "13700000001");
        click(change.findViewById(R.id.btn_sure));
        until(change::isFinishing);
        assertEquals("13700000001", AppSupport.server().area(AccountRoutes.class).account(patient).get("phone").getAsString());
    }

    @Test
    public void aboutUsShowsTheAgreementAndFeedbackIsNotOpenYet() {
        AppSupport.loggedInUser();
        Activity settings = settings();
        click(settings.findViewById(R.id.lin_feedback));
        // Feedback opened from settings only shows this toast; the Feedback screen itself is
        // tested directly in the next test.
        assertEquals("正在升级中", ShadowToast.getTextOfLatestToast());
        click(settings.findViewById(R.id.lin_about));
        Activity about = next(settings);
        click(about.findViewById(R.id.lin_tip));
        Activity agreement = next(about);
        assertEquals(RegisterAgreementActivity.class, agreement.getClass());
        WebView page = (WebView) agreement.findViewById(R.id.webView);
        // The agreement page is loaded from the server's base URL plus /acc/settings/agreement.
        assertEquals(AppSupport.server().baseUrl() + "/acc/settings/agreement", Shadows.shadowOf(page).getLastLoadedUrl());
        click(agreement.findViewById(R.id.left_layout));
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void feedbackIsSentToTheServerOnceItHasText() {
        String id = AppSupport.loggedInUser();
        Activity feedback = Robolectric.buildActivity(Feedback.class).setup().get();
        // Whitespace alone counts as empty, so the submit is refused with a toast.
        type(feedback, R.id.ed_feed, "   ");
        click(feedback.findViewById(R.id.btn_submit));
        assertEquals("请输入意见或者建议！", ShadowToast.getTextOfLatestToast());

        type(feedback, R.id.ed_feed, "字再大一点");
        click(feedback.findViewById(R.id.btn_submit));
        until(feedback::isFinishing);
        assertEquals("您提交的意见我们已经收到，感谢您的支持！", ShadowToast.getTextOfLatestToast());
        // The server keeps feedback per user id, and the first entry must hold the typed text.
        assertEquals("字再大一点", settingsServer().feedbacks(id).get(0).get("feedback").getAsString());
    }

    /** What the last level of the area picker posts. */
    public static class Picked {
        /**
         * Stays null until an AddressBean is posted; the picker test uses it to tell when the last
         * level has been reached.
         */
        AddressBean address;

        /**
         * EventBus calls this by name for each AddressBean posted while the object is registered,
         * so a later post overwrites the field.
         */
        public void onEvent(AddressBean address) {
            this.address = address;
        }
    }

    @Test
    public void theAreaPickerGoesFromProvinceToVillageAndPostsTheWholeAddress() {
        AddressTest.areas();
        Picked picked = new Picked();
        EventBus.getDefault().register(picked);
        // The first level is started with an empty AddressBean under the addressBean extra.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), StrokeProvinceListActivity.class).putExtra("addressBean", new AddressBean());
        Activity level = Robolectric.buildActivity(StrokeProvinceListActivity.class, start).setup().get();
        Activity first = level;
        for (String name : new String[]{"湖南省", "长沙市", "芙蓉区", "文艺路街道", "文艺新村社区"}) {
            ListView list = (ListView) level.findViewById(R.id.lv_address);
            // Each level loads its areas asynchronously, so the test waits until the name is in
            // the adapter before taking its position.
            until(() -> AddressTest.position(list.getAdapter(), name) >= 0);
            int position = AddressTest.position(list.getAdapter(), name);
            list.performItemClick(null, position, position);
            // Every level before the last opens the next one, while the last posts the address
            // instead; after 文艺新村社区 no next screen is taken, and level stays the village list.
            if (picked.address == null) {
                level = next(level);
            }
        }
        EventBus.getDefault().unregister(picked);
        assertEquals("湖南省", picked.address.getProvinceName());
        assertEquals("文艺新村社区", picked.address.getVillageName());
        // The province level has finished by now, and the last level has started nothing further.
        assertTrue(first.isFinishing());
        assertNull(Shadows.shadowOf(level).peekNextStartedActivity());
    }
}
