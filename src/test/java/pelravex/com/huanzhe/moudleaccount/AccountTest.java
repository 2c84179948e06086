/*
 * Drives the account screens under Robolectric against a stub server: registration by SMS code and
 * its refusals, the password-setting and reset screens, the ID-card dialog's 15-digit parsing,
 * ID-card login, the emulator refusal, and WeChat login with phone binding. Each test types into
 * views, clicks, waits with until for asynchronous work, then checks toasts, the next started
 * screen and the account record the server holds. A static counter makes every generated phone
 * number in a run unique, so the order in which tests run does not matter.
 */
package pelravex.com.huanzhe.moudleaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static pelravex.com.huanzhe.AppSupport.click;
import static pelravex.com.huanzhe.AppSupport.next;
import static pelravex.com.huanzhe.AppSupport.smsCode;
import static pelravex.com.huanzhe.AppSupport.tap;
import static pelravex.com.huanzhe.AppSupport.text;
import static pelravex.com.huanzhe.AppSupport.type;
import static pelravex.com.huanzhe.AppSupport.until;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pelravex.com.huanzhe.AppSupport;
import pelravex.com.huanzhe.MainActivity;
import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.modulechat.ui.AddressTest;
import pelravex.com.huanzhe.modulechat.ui.PatientAddressActivity;
import stubserver.AccountRoutes;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Prefix of every generated phone number; a three-digit counter suffix makes eleven digits, so
     * phones 1 gives 13800000001.
     */
    private static final String NEW_PHONE = "13800000";
    /**
     * Shared by all tests and never reset, so each ++phones yields a suffix not yet used in this
     * run; the WeChat test reads it back after using it.
     */
    private static int phones;

    /**
     * The stub server's account records, looked up by a field value to check what the app sent.
     */
    private static AccountRoutes accounts() {
        return AppSupport.server().area(AccountRoutes.class);
    }

    /** The login screen, as the launcher opens it for a user who is not logged in. */
    private static Activity login() {
        return next(AppSupport.launcher());
    }

    /** The screen that the activity started last, less its start (MainActivity is only named). */
    private static String started(Activity from) {
        // Peeks without consuming, so it can be polled inside until loops; null means nothing has
        // been started yet.
        Intent intent = Shadows.shadowOf(from).peekNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void aNewUserRegistersWithAnSmsCodeAndCompletesTheBaseInfo() {
        AddressTest.areas();
        String phone = NEW_PHONE + String.format("%03d", ++phones);
        Activity login = login();
        click(login.findViewById(R.id.tx_reg));
        Activity reg = next(login);
        type(reg, R.id.ed_name, "张三");
        smsCode(reg, phone);
        type(reg, R.id.ed_pass, "abc12");
        // Five characters is one short of the 6-12 range the toast names, so this submit stays on
        // the screen; the six-character password then passes.
        click(reg.findViewById(R.id.btn_next));
        assertEquals("密码长度为6-12！", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.ed_pass, "abc123");
        click(reg.findViewById(R.id.btn_next));
        // Registration completes asynchronously, so the toast is read only once a screen has been
        // started.
        until(() -> started(reg) != null);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The same object is read again at the end, so those checks rely on it reflecting the
        // later base-info save.
        JsonObject account = accounts().find("phone", phone);
        assertEquals("abc123", account.get("password").getAsString());

        Activity info = next(reg);
        // An empty submit fails on the nickname first; the avatar toast comes only once nickname,
        // ID card and address are filled.
        click(info.findViewById(R.id.btn_sure));
        assertEquals("请输入昵称！", ShadowToast.getTextOfLatestToast());
        type(info, R.id.ed_nick, "老张");
        click(info.findViewById(R.id.ed_idcard));
        Dialog idcard = ShadowDialog.getLatestDialog();
        ((EditText) idcard.findViewById(R.id.ed_idcardinput)).setText("430102195001011234");
        click(idcard.findViewById(R.id.id_ok));
        // Waiting for the dialog to close lets its result reach the form before the address is
        // picked.
        until(() -> !idcard.isShowing());
        click(info.findViewById(R.id.ed_address));
        // Robolectric does not run a started activity, so the picker is built here from the
        // captured intent and its result is handed back by hand below.
        ShadowActivity.IntentForResult picking = Shadows.shadowOf(info).getNextStartedActivityForResult();
        Activity address = Robolectric.buildActivity(PatientAddressActivity.class, picking.intent).setup().get();
        AddressTest.pick(address, R.id.title_sheng, "湖南省");
        AddressTest.pick(address, R.id.title_shi, "长沙市");
        AddressTest.pick(address, R.id.title_xianqu, "芙蓉区");
        AddressTest.pick(address, R.id.title_xiang, "文艺路街道");
        AddressTest.pick(address, R.id.title_cun, "文艺新村社区");
        click(address.findViewById(R.id.address_check_save));
        until(address::isFinishing);
        // Delivers the picker's result intent to the info screen as onActivityResult would receive
        // it.
        Shadows.shadowOf(info).receiveResult(picking.intent, Activity.RESULT_OK, Shadows.shadowOf(address).getResultIntent());
        click(info.findViewById(R.id.btn_sure));
        assertEquals("请选择头像！", ShadowToast.getTextOfLatestToast());
        click(info.findViewById(R.id.profile_image));
        // The male default avatar is expected to be stored as SystemConfig.def_man.
        tap("默认头像（男）");
        click(info.findViewById(R.id.btn_sure));
        until(info::isFinishing);

        assertEquals(MainActivity.class.getName(), started(info));
        assertEquals("老张", account.get("name").getAsString());
        assertEquals("430102195001011234", account.get("idcard").getAsString());
        assertEquals(SystemConfig.def_man, account.get("avatar").getAsString());
        assertEquals("文艺新村社区", account.get("villageName").getAsString());
    }

    @Test
    public void aPhoneRegisteredAlreadyGetsNoCodeAndAWrongCodeIsRefused() {
        // Creates an account with password 123456 and returns its phone, so the code request hits
        // the already-registered case.
        String phone = AppSupport.register("123456");
        Activity login = login();
        click(login.findViewById(R.id.tx_reg));
        Activity reg = next(login);
        type(reg, R.id.ed_phone, phone);
        click(reg.findViewById(R.id.btn_getcheckcode));
        until(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        type(reg, R.id.ed_name, "李四");
        // A fresh phone, so only the made-up code 000000 can cause the refusal, and no screen is
        // started.
        type(reg, R.id.ed_phone, NEW_PHONE + String.format("%03d", ++phones));
        type(reg, R.id.ed_checkcode, "000000");
        type(reg, R.id.ed_pass, "abc123");
        click(reg.findViewById(R.id.btn_next));
        assertEquals("验证码有误！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, started(reg));
    }

    @Test
    public void aSecondRegisterScreenSetsThePasswordOnTheNextScreen() {
        String phone = NEW_PHONE + String.format("%03d", ++phones);
        // Built directly rather than reached from login; this screen has no password field and
        // hands off to a confirm screen whose button reads register.
        Activity reg = Robolectric.buildActivity(RegistActivityMy.class).setup().get();
        smsCode(reg, phone);
        click(reg.findViewById(R.id.btn_next));
        Activity ensure = next(reg);
        assertEquals("注  册", text(ensure, R.id.btn_ensure));
        type(ensure, R.id.ed_first_pass, "abc123");
        type(ensure, R.id.ed_sec_pass, "abc123");
        click(ensure.findViewById(R.id.btn_ensure));
        until(() -> started(ensure) != null);
        assertEquals(BaseInfoActivity.class.getName(), started(ensure));
        assertEquals("abc123", accounts().find("phone", phone).get("password").getAsString());
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCode() {
        String phone = AppSupport.register("123456");
        Activity login = login();
        click(login.findViewById(R.id.tx_find));
        Activity find = next(login);
        smsCode(find, phone);
        click(find.findViewById(R.id.btn_next));
        Activity ensure = next(find);
        type(ensure, R.id.ed_first_pass, "654321");
        // Different second password hits the mismatch toast; matching ones then finish the confirm
        // screen and the find screen behind it.
        type(ensure, R.id.ed_sec_pass, "654322");
        click(ensure.findViewById(R.id.btn_ensure));
        assertEquals("两次输入密码不一致！", ShadowToast.getTextOfLatestToast());
        type(ensure, R.id.ed_sec_pass, "654321");
        click(ensure.findViewById(R.id.btn_ensure));
        until(ensure::isFinishing);
        assertEquals("密码重置成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("654321", accounts().find("phone", phone).get("password").getAsString());
        assertTrue(find.isFinishing());
    }

    @Test
    public void aFifteenDigitIdCardGivesTheBirthdayAndSexOfTheCard() {
        // A bare Activity hosts the dialog so its parsing is tested apart from the base-info
        // screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DialogInputIdcard dialog = new DialogInputIdcard(host);
        // Slots for sex, birthday and card as the listener receives them; slot 2 serves as the
        // done signal.
        String[] checked = new String[3];
        dialog.setLisenter((sex, birthday, idcard) -> {
            checked[0] = sex;
            checked[1] = birthday;
            checked[2] = idcard;
        });
        dialog.show();
        ((EditText) dialog.findViewById(R.id.ed_idcardinput)).setText("430102500101122");
        click(dialog.findViewById(R.id.id_ok));
        until(() -> checked[2] != null);
        assertEquals("1", checked[0]);
        assertEquals("1950-01-01", checked[1]);

        // Cleared so the wait below ends only on the second callback.
        checked[2] = null;
        dialog.show();
        ((EditText) dialog.findViewById(R.id.ed_idcardinput)).setText("430102500101121");
        click(dialog.findViewById(R.id.id_ok));
        until(() -> checked[2] != null);
        assertEquals("0", checked[0]);
    }

    @Test
    public void aUserLogsInWithTheIdCardNumberAndPassword() {
        String phone = AppSupport.register("123456");
        // For an 11-digit phone, substring(7) is its last four digits, so 13800000001 gives the
        // 18-digit card 430102195001010001.
        accounts().find("phone", phone).addProperty("idcard", "43010219500101" + phone.substring(7));
        Activity login = login();
        click(login.findViewById(R.id.idCard_img));
        Activity idLogin = next(login);
        // 18 digits but month 13 where the stored card has 01; its format toast is checked at
        // once, while the wrong-password toast below needs until.
        type(idLogin, R.id.ed_idcard_num, "430102195013011234");
        type(idLogin, R.id.ed_idcard_pass, "123456");
        click(idLogin.findViewById(R.id.btn_idcard_login));
        assertEquals("身份证格式不正确", ShadowToast.getTextOfLatestToast());
        type(idLogin, R.id.ed_idcard_num, "43010219500101" + phone.substring(7));
        type(idLogin, R.id.ed_idcard_pass, "1234567");
        click(idLogin.findViewById(R.id.btn_idcard_login));
        until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(idLogin, R.id.ed_idcard_pass, "123456");
        click(idLogin.findViewById(R.id.btn_idcard_login));
        until(idLogin::isFinishing);
        assertEquals(MainActivity.class.getName(), started(idLogin));
    }

    @Test
    public void theCadreLoginRefusesAnEmulatorBeforeAnyCheckOfTheAccount() {
        String phone = AppSupport.register("123456");
        // Built directly; under Robolectric the emulator check trips before any credential check,
        // so the screen stays open.
        Activity login = Robolectric.buildActivity(LoginHnlgbActivity.class).setup().get();
        type(login, R.id.ed_phone, phone);
        type(login, R.id.ed_pass, "123456");
        click(login.findViewById(R.id.btn_login));
        assertEquals("检查到运行于模拟环境，禁止登陆", ShadowToast.getTextOfLatestToast());
        StringBuilder signs = new StringBuilder();
        // checkIsRunningInEmulator reports each sign it finds through the callback; Robolectric's
        // environment has no light sensor, which is one of them.
        assertTrue(LoginHnlgbActivity.checkIsRunningInEmulator(login, signs::append));
        assertTrue(signs.toString().contains("no light sensor"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void weChatLoginNeedsWeChatAndANewWeChatUserBindsAPhone() {
        Activity login = login();
        click(login.findViewById(R.id.wx_login));
        // No WeChat app is installed under Robolectric, so the button only toasts; loginWX is then
        // called directly with a union id, name and head-image URL.
        assertEquals("未安装微信!", ShadowToast.getTextOfLatestToast());

        ((LoginActivityMy) login).loginWX("union-" + (++phones), "微信用户", "http://wx.example/head.png");
        until(() -> started(login) != null);
        Activity bind = next(login);
        String phone = NEW_PHONE + String.format("%03d", ++phones);
        smsCode(bind, phone);
        click(bind.findViewById(R.id.btn_next));
        until(bind::isFinishing);
        assertEquals(MainActivity.class.getName(), started(bind));
        JsonObject account = accounts().find("phone", phone);
        // phones was incremented again for the bind phone, so phones - 1 is the union id's value,
        // e.g. union-5 with phone 13800000006.
        assertEquals("union-" + (phones - 1), account.get("openId").getAsString());
        assertEquals("微信用户", account.get("name").getAsString());
    }
}
