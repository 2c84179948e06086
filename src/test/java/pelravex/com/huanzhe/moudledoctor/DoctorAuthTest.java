/*
 * Submits a doctor verification: hospital, department and title are each chosen on a picker
 * screen, a certificate photo comes back as an album result, and the stub server's verification
 * record is checked. A second test confirms that submitting with nothing chosen stops at the first
 * missing choice.
 */
package pelravex.com.huanzhe.moudledoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static pelravex.com.huanzhe.AppSupport.click;
import static pelravex.com.huanzhe.AppSupport.next;
import static pelravex.com.huanzhe.AppSupport.text;
import static pelravex.com.huanzhe.AppSupport.until;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import pelravex.com.huanzhe.AppSupport;
import stubserver.DoctorRoutes;

@RunWith(RobolectricTestRunner.class)
public class DoctorAuthTest {

    /** Opens the picker of the row, waits for its list and picks the first item. */
    private static void pick(Activity auth, int row) {
        click(auth.findViewById(row));
        Activity chose = next(auth);
        ListView list = (ListView) chose.findViewById(R.id.list_chose);
        // The picker's list fills asynchronously, so row 0 is clicked only once the adapter has a
        // row; with one choice per kind added, row 0 is that choice.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Picking closes the picker and hands the choice back to the auth screen.
        assertTrue(chose.isFinishing());
    }

    @Test
    public void aUserPicksHospitalDepartmentTitleAndCertificateAndTheVerificationWaitsForReview() throws Exception {
        DoctorRoutes routes = AppSupport.server().area(DoctorRoutes.class);
        // One choice per kind, with the ids the verification record is later checked for.
        routes.addChoice("hospital", "h1", "第一医院");
        routes.addChoice("department", "d1", "心内科");
        routes.addChoice("title", "t1", "主治医师");
        String user = AppSupport.loggedInUser();
        Activity auth = Robolectric.buildActivity(DoctorAuth.class).setup().get();

        pick(auth, R.id.lin_doc_hos);
        pick(auth, R.id.lin_doc_home);
        pick(auth, R.id.lin_doc_level);
        assertEquals("第一医院", text(auth, R.id.doc_hos));
        assertEquals("心内科", text(auth, R.id.doc_home));
        assertEquals("主治医师", text(auth, R.id.doc_level));

        // Its content is never checked; only the file name at the end of imgA is.
        File photo = new File(auth.getFilesDir(), "certificate.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        click(auth.findViewById(R.id.img_status));
        // Item 1 of the photo-source dialog starts an activity for result, which the test answers
        // with the file's Uri.
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity shadow = Shadows.shadowOf(auth);
        Intent album = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        click(auth.findViewById(R.id.btn_auth));
        until(auth::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        // Hospital and title are stored by id, not by name; status 0 is the waiting state the
        // toast announces.
        JsonObject verification = routes.verification(user);
        assertEquals("h1", verification.get("hospital").getAsString());
        assertEquals("t1", verification.get("title").getAsString());
        assertEquals("0", verification.get("status").getAsString());
        assertTrue(verification.get("imgA").getAsString().endsWith("certificate.jpg"));
    }

    @Test
    public void eachChoiceIsAskedForInTurnBeforeAnythingIsSent() {
        AppSupport.loggedInUser();
        Activity auth = Robolectric.buildActivity(DoctorAuth.class).setup().get();
        click(auth.findViewById(R.id.btn_auth));
        // With nothing chosen the hospital is asked for first, and the screen stays open and
        // starts nothing.
        assertEquals("请选择您的所在医院！", ShadowToast.getTextOfLatestToast());
        assertFalse(auth.isFinishing());
        assertTrue(Shadows.shadowOf(auth).getNextStartedActivity() == null);
    }
}
