/*
 * Checks posting to the activity circle. The main screen's activity tab is a WebView page, and its
 * report button opens the post screen. A picture is answered back to the album request by hand,
 * and after posting, the saved moment is read from the server. The second test submits nothing and
 * expects a refusal.
 */
package pelravex.com.huanzhe.module_hnlgb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pelravex.com.huanzhe.AppSupport.click;
import static pelravex.com.huanzhe.AppSupport.tap;
import static pelravex.com.huanzhe.AppSupport.text;
import static pelravex.com.huanzhe.AppSupport.until;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.tom.album.entity.LocalMedia;
import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import pelravex.com.huanzhe.AppSupport;
import stubserver.HnlgbRoutes;

@RunWith(RobolectricTestRunner.class)
public class PickCircleTest {

    @Test
    public void aPostWithAPictureIsUploadedAndSaved() throws Exception {
        String userId = AppSupport.loggedInUser();
        Activity main = AppSupport.launcher();
        click(main, R.id.main_tab_activity);
        WebView page = (WebView) main.findViewById(R.id.webview);
        // The activity tab loads a page whose URL ends in "/hdh/index"; the same WebView is
        // checked later for a reload after posting.
        assertTrue(Shadows.shadowOf(page).getLastLoadedUrl().endsWith("/hdh/index"));
        click(main, R.id.ll_report);
        Activity post = AppSupport.next(main);
        // Row 0 of the picture grid is tapped, which opens the source dialog; choosing the album
        // option then starts an activity for a result.
        AppSupport.row(post, post.findViewById(R.id.recycler), 0).findViewById(R.id.iv_img).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null);
        tap("从手机相册选择");

        // A three-byte temporary file with a .jpg name is the picked picture; both its path and
        // its compress path point at it.
        File picture = File.createTempFile("walk", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        LocalMedia media = new LocalMedia(picture.getPath(), "image/jpeg");
        media.setCompressPath(picture.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        ShadowActivity shadow = Shadows.shadowOf(post);
        // The request the post screen started is answered with RESULT_OK and a one-item media list
        // under "extra_result_media".
        Intent request = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("extra_result_media", picked));

        ((EditText) post.findViewById(R.id.et_content)).setText("今天走了六千步");
        // The counter counts characters: the seven-character text gives "7/600".
        assertEquals("7/600", text(post, R.id.tv_num));
        post.findViewById(R.id.family_right).performClick();
        until(post::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // moments(userId) lists the user's saved posts; entry 0 is this one, and its images field
        // holds a path under "/upload/".
        List<JsonObject> saved = AppSupport.server().area(HnlgbRoutes.class).moments(userId);
        assertEquals("今天走了六千步", saved.get(0).get("content").getAsString());
        assertTrue(saved.get(0).get("images").getAsString().startsWith("/upload/"));
        // Posting reloads the activity WebView exactly once.
        assertEquals(1, Shadows.shadowOf(page).getReloadInvocations());
    }

    @Test
    public void anEmptyPostIsRefusedAndTheScreenStays() {
        AppSupport.loggedInUser();
        Activity main = AppSupport.launcher();
        click(main, R.id.main_tab_activity);
        click(main, R.id.ll_report);
        Activity post = AppSupport.next(main);
        // With no text and no picture, submitting shows "请输入内容" and the screen does not finish.
        post.findViewById(R.id.family_right).performClick();
        until(() -> "请输入内容".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!post.isFinishing());
    }
}
