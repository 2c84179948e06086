/*
 * Logs a user in, opens the main screen's my tab and waits until the user's name is shown. It
 * opens the QR code dialog, checks its nickname against the tab, reads the code's bitmap and
 * decodes it with ZXing to check the address it carries. After closing the dialog it checks that
 * the family doctor link shows a notice for a user without a contract and that the settings link
 * starts the settings screen.
 */
package pelravex.com.huanzhe.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pelravex.com.huanzhe.AppSupport.click;
import static pelravex.com.huanzhe.AppSupport.text;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pelravex.com.huanzhe.AppSupport;
import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.setting.SettingActivity;

/**
 * The my tab: the user's name, the QR code of the user, and its links.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    @Test
    public void theMyTabShowsTheUserTheirCodeAndLinks() throws Exception {
        String me = AppSupport.loggedInUser();
        Activity main = AppSupport.launcher();
        click(main, R.id.main_tab_my);
        // The name appears only once the user's data is shown, so the test waits for it rather
        // than reading it at once.
        AppSupport.until(() -> text(main, R.id.tx_name).startsWith("用户"));

        click(main, R.id.lin_scan_code);
        Dialog code = ShadowDialog.getLatestDialog();
        assertEquals(text(main, R.id.tx_name),
                text(code, R.id.tx_nick));
        Bitmap qr = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.img_myqr)).getDrawable()).getBitmap();
        // One int per pixel: a 200 by 200 code needs 40000 entries.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // The stride equals the width, so rows sit back to back in the array.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // RGBLuminanceSource ignores alpha, so a clear pixel of value 0 would read as black and
        // the code would not decode.
        for (int i = 0; i < pixels.length; i++) {
            // the code's light modules are clear, over the dialog's white
            pixels[i] = pixels[i] == 0 ? 0xffffffff : pixels[i];
        }
        // HybridBinarizer turns the luminance into black and white modules; if no code is found
        // the reader throws, failing the test.
        String address = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // the user's id and org are two parameters of the address
        assertTrue(address, address.startsWith(SystemConfig.BaseUrl + "/yihuxi/index?PatientExtId=" + me + "&org="));
        // The dialog is closed before the tab's other links are clicked.
        code.dismiss();

        click(main, R.id.lin_jiayi);
        // The notice may follow a server reply, so the test waits for it instead of checking once.
        AppSupport.until(() -> "抱歉，您还没有进行家庭医生签约".equals(ShadowToast.getTextOfLatestToast()));
        click(main, R.id.lin_scan_setting);
        assertEquals(SettingActivity.class, AppSupport.next(main).getClass());
    }
}
