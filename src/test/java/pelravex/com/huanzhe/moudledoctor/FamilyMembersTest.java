/*
 * Drives the family-member flow under Robolectric: the family list opened from the my tab, the
 * add-member form, and the form's ID card dialog. Each test first seeds the server's family_name
 * dictionary through relations() and then logs in a patient, so the form's relation list has
 * entries to pick. The first test follows a new member from the form to the server and back into
 * the list, where picking the member changes the stored chat id and relation. The second test
 * checks what the form refuses.
 */
package pelravex.com.huanzhe.moudledoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pelravex.com.huanzhe.AppSupport.click;
import static pelravex.com.huanzhe.AppSupport.screen;
import static pelravex.com.huanzhe.AppSupport.tap;
import static pelravex.com.huanzhe.AppSupport.text;
import static pelravex.com.huanzhe.AppSupport.until;
import static pelravex.com.huanzhe.moudledoctor.DoctorSupport.fromMyTab;
import static pelravex.com.huanzhe.moudledoctor.DoctorSupport.patient;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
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
import stubserver.AccountRoutes;
import stubserver.DoctorRoutes;

@RunWith(RobolectricTestRunner.class)
public class FamilyMembersTest {

    /**
     * Seeds the family_name dictionary with codes 0 to 2, which the form's relation list reads;
     * the first test picks position 0 of that list and expects 父亲, not the 户主 entry at code 0.
     */
    private static void relations() {
        DoctorRoutes dicts = AppSupport.server().area(DoctorRoutes.class);
        dicts.addDictEntry("family_name", "0", "户主");
        dicts.addDictEntry("family_name", "1", "父亲");
        dicts.addDictEntry("family_name", "2", "母亲");
    }

    /** Types the ID number in the ID card dialog, as the member form opens it. */
    private static void idCard(Activity add, String number) {
        // The ID field does not take typing directly but opens a dialog, which is then taken as
        // the latest dialog.
        click(add.findViewById(R.id.family_id_num_edit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_idcardinput)).setText(number);
        click(dialog.findViewById(R.id.id_ok));
        // The dialog closes only once the number passes its check, and a rejected number keeps it
        // open, as the second test shows, so this wait also proves the number was accepted.
        until(() -> !dialog.isShowing());
    }

    @Test
    public void aMemberAddedWithItsRelationJoinsTheFamilyAndTheAppSwitchesToIt() {
        relations();
        String holder = patient();
        Activity family = fromMyTab(R.id.lin_home);
        // The list marks the holder with (主账号), so waiting for that text ensures the family list
        // has loaded before its add button is used.
        until(() -> screen(family).contains("(主账号)"));

        click(family.findViewById(R.id.right_layout));
        ShadowActivity shadow = Shadows.shadowOf(family);
        // The form is started for a result, so the started intent is kept: it is used to build the
        // form by hand and later to hand the result back.
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        Activity add = Robolectric.buildActivity(AddMemberActivity.class, started.intent).setup().get();
        click(add.findViewById(R.id.family_relation));
        ListView relations = (ListView) add.findViewById(R.id.famile_relation_listview);
        until(() -> relations.getAdapter() != null && relations.getAdapter().getCount() > 0);
        // The adapter's own view of row 0 is clicked as if tapped; the choice reaches the relation
        // field only after family_sure.
        relations.performItemClick(relations.getAdapter().getView(0, null, relations), 0, 0);
        click(add.findViewById(R.id.family_sure));
        assertEquals("父亲", text(add, R.id.family_relation_edit));
        // Digits seven to fourteen of this number read 19500101, and the form fills sex and birth
        // date from the number, as the next two assertions expect.
        idCard(add, "110101195001015678");
        assertEquals("男", text(add, R.id.family_sex));
        assertEquals("1950-01-01", text(add, R.id.family_birth));
        ((EditText) add.findViewById(R.id.family_name_edit)).setText("张父");
        click(add.findViewById(R.id.profile_image));
        tap("默认头像（男）");
        click(add.findViewById(R.id.btn_save));
        // Saving goes through the server, so the test waits for the form to finish instead of
        // checking at once.
        until(add::isFinishing);

        // The saved member is found on the server by its ID number, and its fid must equal the
        // holder's id, which ties it to this family.
        JsonObject member = AppSupport.server().area(AccountRoutes.class).find("idcard", "110101195001015678");
        assertEquals(holder, member.get("fid").getAsString());
        // The form was built by hand, so its result code is passed back to the family list here;
        // the list then reloads and shows the new member as (父亲).
        shadow.receiveResult(started.intent, Shadows.shadowOf(add).getResultCode(), null);
        until(() -> screen(family).contains("(父亲)"));
        ListView list = (ListView) family.findViewById(R.id.listview);
        // Row 1 is the new member, below the holder at row 0; tapping it stores the member's id as
        // KEY_CHAT_ID and its relation as KEY_RELATIONSHIP.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(member.get("id").getAsString(), MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID"));
        assertEquals("父亲", MyPreferenceManager.getInstance().getStringCache("KEY_RELATIONSHIP"));
        assertEquals("已切换至张父", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMemberNeedsARelationAndAnIdNumberOfTheRightForm() {
        relations();
        patient();
        // Built with no intent and no relation picked, so the first save is refused for the
        // missing relation.
        Activity add = Robolectric.buildActivity(AddMemberActivity.class).setup().get();
        click(add.findViewById(R.id.btn_save));
        assertEquals("家庭关系不能为空", ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.family_id_num_edit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_idcardinput)).setText("11010119500101123");
        click(dialog.findViewById(R.id.id_ok));
        until(() -> "身份证格式有误！".equals(ShadowToast.getTextOfLatestToast()));
        // After the rejection both the dialog and the form stay open.
        assertTrue(dialog.isShowing());
        assertTrue(!add.isFinishing());
    }
}
