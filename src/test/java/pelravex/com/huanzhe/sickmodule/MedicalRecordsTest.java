/*
 * Drives the medical-record screens through Robolectric and checks each step against the stub
 * server's stored records. The first test goes from the My tab to the record list and into the add
 * screen. It takes a photo with takePhoto, uploads it, and checks the stored record, the stored
 * photo's width and the new list row, then deletes the record by long press. The second test shows
 * that the add screen refuses to upload without a photo or with blank text. takePhoto needs an add
 * screen that is already set up.
 */
package pelravex.com.huanzhe.sickmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pelravex.com.huanzhe.AppSupport.click;
import static pelravex.com.huanzhe.AppSupport.tap;
import static pelravex.com.huanzhe.AppSupport.text;
import static pelravex.com.huanzhe.AppSupport.until;
import static pelravex.com.huanzhe.moudledoctor.DoctorSupport.fromMyTab;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import pelravex.com.huanzhe.AppSupport;
import stubserver.SickRoutes;

@RunWith(RobolectricTestRunner.class)
public class MedicalRecordsTest {

    /** Takes a photo with the camera that the add screen asked for: a picture written where it said. */
    private static void takePhoto(AddSickActivity add) throws IOException {
        // The position clicked equals the current photo count, so it is the cell after the last
        // photo; tapping "拍照" in the menu that follows picks the camera.
        add.gridView.performItemClick(null, add.photos.size(), 0);
        tap("拍照");
        // The camera intent names its output file in EXTRA_OUTPUT. A 640×480 JPEG is written to
        // that path before the result arrives, so the screen finds a real picture there.
        Intent camera = Shadows.shadowOf(add).getNextStartedActivity();
        Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(200, 120, 40));
        try (FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data intent, because the picture is already in the file.
        Shadows.shadowOf(add).receiveResult(camera, Activity.RESULT_OK, null);
    }

    @Test
    public void aRecordWithAPhotoIsUploadedListedAndDeleted() throws IOException {
        String user = AppSupport.loggedInUser();
        Activity profile = fromMyTab(R.id.lin_person);
        click(profile.findViewById(R.id.rl_sick));
        SickShowActivity records = (SickShowActivity) AppSupport.next(profile);
        records.onRefresh(); // the pull-down that the screen starts with a spinner animation
        // The list is filled in asynchronously, so the test waits until it has an adapter before
        // clicking a row.
        until(() -> records.listView.getAdapter() != null);
        records.listView.performItemClick(null, 1, 0);
        AddSickActivity add = (AddSickActivity) AppSupport.next(records);
        takePhoto(add);
        // After one photo the grid holds two cells: the photo, plus the cell at position
        // photos.size() that takePhoto clicks.
        assertEquals(2, add.gridView.getAdapter().getCount());
        add.edsick.setText("高血压复诊，血压控制良好");
        click(add.findViewById(R.id.btn_upload));
        // Upload runs as a service started on the application. Robolectric only records the start,
        // so the test waits for the intent and then runs handleIntent itself on the test thread.
        until(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent upload = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(SickUploadService.class, upload).create().handleIntent();
        // The add screen finishes once the upload is done, and only then is the success toast
        // checked.
        until(add::isFinishing);
        assertEquals("上传成功！", ShadowToast.getTextOfLatestToast());

        List<JsonObject> kept = AppSupport.server().area(SickRoutes.class).records(user);
        assertEquals(1, kept.size());
        assertEquals("高血压复诊，血压控制良好", kept.get(0).get("medicalContext").getAsString());
        assertTrue(kept.get(0).get("medicalImg1").getAsString().startsWith("/upload/"));
        // the photo went up compressed: 480 wide where the camera's was 640
        byte[] photo = new OkHttpClient().newCall(new Request.Builder()
                .url(AppSupport.server().baseUrl() + kept.get(0).get("medicalImg1").getAsString()).build()).execute().body().bytes();
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the image header is read, which fills outWidth without
        // building a bitmap.
        BitmapFactory.decodeByteArray(photo, 0, photo.length, size);
        assertEquals(480, size.outWidth);
        // Only one photo was taken, so the second image slot is stored as an empty string.
        assertEquals("", kept.get(0).get("medicalImg2").getAsString());
        // The list grows to 2 + 2 rows with the record and drops to 2 + 1 once it is deleted; the
        // record's row is at position 2.
        until(() -> records.listView.getAdapter().getCount() == 2 + 2);
        View row = records.listView.getAdapter().getView(2, null, records.listView);
        assertEquals("高血压复诊，血压控制良好", text(row, R.id.tx_content));
        assertEquals(1, ((GridView) row.findViewById(R.id.photo_grid)).getAdapter().getCount());

        // The long-click listener is called directly. The confirmation it opens is then the latest
        // dialog, and its positive button deletes the record.
        records.listView.getOnItemLongClickListener().onItemLongClick(records.listView, row, 2, 0);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> records.listView.getAdapter().getCount() == 2 + 1);
        assertEquals(0, AppSupport.server().area(SickRoutes.class).records(user).size());
    }

    @Test
    public void aRecordNeedsAPhotoAndAText() throws IOException {
        AppSupport.loggedInUser();
        // The add screen is built directly, without going through the record list.
        AddSickActivity add = Robolectric.buildActivity(AddSickActivity.class).setup().get();
        add.edsick.setText("复诊");
        click(add.findViewById(R.id.btn_upload));
        assertEquals("请上传至少一张图片", ShadowToast.getTextOfLatestToast());
        takePhoto(add);
        // Text made only of spaces counts as empty.
        add.edsick.setText("  ");
        click(add.findViewById(R.id.btn_upload));
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt started the upload service.
        assertEquals(null, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
