/*
 * Serves a four-byte PNG from the stub server's upload store and opens the image viewer on its
 * url. It then checks the viewer's two toolbar actions. Download writes the same bytes into the
 * app's external image folder as report.png. Share shows the toast that WeChat is not installed.
 */
package pelravex.com.huanzhe.module_hnlgb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static pelravex.com.huanzhe.AppSupport.until;

import android.app.Activity;
import android.content.Intent;

import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import pelravex.com.huanzhe.AppSupport;
import stubserver.Request;

@RunWith(RobolectricTestRunner.class)
public class ImageSeeTest {

    @Test
    public void aReportImageIsSavedToThePhoneAndSharingNeedsWeChat() throws Exception {
        Request.Part picture = new Request.Part();
        picture.filename = "report.png";
        picture.contentType = "image/png";
        picture.bytes = new byte[]{9, 8, 7, 6};
        // keepUpload returns a path, which is appended to the base url to form the address the
        // viewer loads.
        String url = AppSupport.server().baseUrl() + AppSupport.server().keepUpload(picture);

        Activity see = Robolectric.buildActivity(ImageSeeActivity.class,
                new Intent().putExtra("url", url)).setup().get();
        see.findViewById(R.id.right_layout_down).performClick();
        // Saving finishes later, so the test waits for the 保存成功 toast before reading the file.
        until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The saved file is looked up as report.png in the external image folder.
        File saved = new File(see.getExternalFilesDir("image"), "report.png");
        assertArrayEquals(picture.bytes, Files.readAllBytes(saved.toPath()));

        see.findViewById(R.id.right_layout_share).performClick();
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }
}
