/*
 * Checks the screen where a user binds an ID card number. A typed number is first checked for
 * format and then saved on the stub server's account. A bound screen then shows the number and can
 * reopen the editor with the number already filled in. The other tests cover two cases: a camera
 * scan whose OCR result cannot be used, and a number already held by another account. In both
 * cases the screen must stay on the number entry and show a toast. Every test opens the editor
 * through changeIdCard with jumpType "0".
 */
package pelravex.com.huanzhe.modulechat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pelravex.com.huanzhe.AppSupport.click;
import static pelravex.com.huanzhe.AppSupport.next;
import static pelravex.com.huanzhe.AppSupport.screen;
import static pelravex.com.huanzhe.AppSupport.until;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import pelravex.com.huanzhe.AppSupport;
import stubserver.AccountRoutes;

@RunWith(RobolectricTestRunner.class)
public class IdCardTest {

    /** The ID card screen as the profile opens it for a user who has none yet. */
    private static Activity changeIdCard() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeIdCardActivity.class).putExtra("jumpType", "0");
        return Robolectric.buildActivity(ChangeIdCardActivity.class, intent).setup().get();
    }

    @Test
    public void anIdCardTypedInIsSavedToTheProfileAndThenShownAsBound() {
        String id = AppSupport.loggedInUser();
        Activity change = changeIdCard();
        ((EditText) change.findViewById(R.id.idcard_ed)).setText("11010119500101123");
        click(change.findViewById(R.id.bang_ding_card));
        assertEquals("格式不正确", ShadowToast.getTextOfLatestToast());

        ((EditText) change.findViewById(R.id.idcard_ed)).setText("11010119500101123X");
        click(change.findViewById(R.id.bang_ding_card));
        // The server's account is checked only after the editor has finished.
        until(change::isFinishing);
        assertEquals("11010119500101123X", AppSupport.server().area(AccountRoutes.class).account(id).get("idcard").getAsString());
        Activity bound = next(change);
        // The screen() text puts each view's class name before its text, which is why the
        // AppCompatTextView label follows the line break.
        assertTrue(screen(bound).contains("已绑定身份证号\nAppCompatTextView: 11010119500101123X"));

        click(bound.findViewById(R.id.btn_change_bang_ding));
        Activity again = next(bound);
        // The editor reopened from the bound screen starts with the bound number filled in.
        assertEquals("11010119500101123X", ((EditText) again.findViewById(R.id.idcard_ed)).getText().toString());
    }

    @Test
    public void aScannedCardThatTheOcrCannotReadAsksForTheNumberByHand() {
        AppSupport.loggedInUser();
        Activity change = changeIdCard();
        click(change.findViewById(R.id.img_scan));
        ShadowActivity shadow = Shadows.shadowOf(change);
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        // The camera screen is built from the intent that the editor started and set up without
        // taking any picture. Its result code and result intent, as they stand, are then handed
        // back to the editor.
        Activity shot = Robolectric.buildActivity(com.baidu.ocr.ui.camera.CameraActivity.class, camera.intent).setup().get();
        shadow.receiveResult(camera.intent, Shadows.shadowOf(shot).getResultCode(), Shadows.shadowOf(shot).getResultIntent());
        until(() -> "身份证识别失败！请重新识别或手动输入".equals(ShadowToast.getTextOfLatestToast()));
        // The failed read leaves the number field empty.
        assertEquals("", ((EditText) change.findViewById(R.id.idcard_ed)).getText().toString());
    }

    @Test
    public void anIdCardOfAnotherAccountIsRefusedWithTheServersMessage() {
        // The first logged-in user serves only as the other account that already holds the number.
        String other = AppSupport.loggedInUser();
        AppSupport.server().area(AccountRoutes.class).account(other).addProperty("idcard", "110101195001011234");
        // A second login makes a new current user, who then tries to bind the same number.
        AppSupport.loggedInUser();
        Activity change = changeIdCard();
        ((EditText) change.findViewById(R.id.idcard_ed)).setText("110101195001011234");
        click(change.findViewById(R.id.bang_ding_card));
        until(() -> "该身份证号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // When the number is refused, the editor stays open.
        assertTrue(!change.isFinishing());
    }
}
