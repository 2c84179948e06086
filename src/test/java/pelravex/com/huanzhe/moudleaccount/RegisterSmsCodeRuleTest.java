package pelravex.com.huanzhe.moudleaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static pelravex.com.huanzhe.AppSupport.until;
import static pelravex.com.huanzhe.moudledoctor.DoctorSupport.click;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import pelravex.com.huanzhe.AppSupport;
import stubserver.AccountRoutes;

/**
 * The replacement server's register rule, through the register screen: a register needs an SMS
 * code that the server made for the phone, so the screen's own fixed code alone gets the server's
 * refusal and no account.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterSmsCodeRuleTest {

    @Test
    public void aRegisterWithoutAnSmsCodeMadeByTheServerIsRefused() {
        String phone = "13712340000";
        AppSupport.server();
        ReflectionHelpers.setStaticField(RegistNew.class, "lastClickTime", 0L);
        Activity register = Robolectric.buildActivity(RegistNew.class, new Intent().putExtra("type", 0)).setup().get();
        type(register, R.id.ed_phone, phone);
        type(register, R.id.ed_checkcode, "65585851");
        type(register, R.id.ed_name, "王老");
        type(register, R.id.ed_pass, "first1");
        ShadowToast.reset();
        click(register.findViewById(R.id.btn_next));
        until(() -> "请先获取短信验证码".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(AppSupport.server().area(AccountRoutes.class).find("phone", phone));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
