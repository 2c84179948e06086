/*
 * Checks that the risk-assessment web page offers sharing only on its result page: the test loads
 * the page, hands HTML to the page's Java bridge as the page script would, then watches the title
 * bar's share text and its dialog.
 */
package pelravex.com.huanzhe.moudledoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static pelravex.com.huanzhe.AppSupport.click;
import static pelravex.com.huanzhe.AppSupport.tap;
import static pelravex.com.huanzhe.moudledoctor.DoctorSupport.patient;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import pelravex.com.huanzhe.SystemConfig;

@RunWith(RobolectricTestRunner.class)
public class AskpageTest {

    /** The page's script hands the loaded page's HTML to the app, as onPageFinished has it do. */
    private static void pageLoaded(WebView web, String html) throws Exception {
        // Fetches the object the page registered as java_obj and calls its private getSource by
        // reflection, as the page script would pass the loaded HTML.
        Object page = Shadows.shadowOf(web).getJavascriptInterface("java_obj");
        Method getSource = page.getClass().getDeclaredMethod("getSource", String.class);
        getSource.setAccessible(true);
        getSource.invoke(page, html);
        // Runs what getSource posted to the main thread, so its effects reach the views before the
        // asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theRiskAssessmentOffersItsResultToWeChatOnlyOnTheResultPage() throws Exception {
        String me = patient();
        // page 2 selects the risk assessment; the URL checked next carries the patient's id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Askpage.class).putExtra("page", 2);
        Activity ask = Robolectric.buildActivity(Askpage.class, intent).setup().get();
        WebView web = (WebView) ask.findViewById(R.id.webView);
        ShadowWebView shadow = Shadows.shadowOf(web);
        assertEquals(SystemConfig.BaseUrl + "/ass/icvd/index?userEmchatId=" + me, shadow.getLastLoadedUrl());
        TextView share = (TextView) ask.findViewById(R.id.right_text);

        // A form page leaves the share text empty; only HTML with the result marker makes it
        // appear.
        pageLoaded(web, "<head><body><form>年龄</form></body></head>");
        assertEquals("", share.getText().toString());
        pageLoaded(web, "<head><body>这是结果页<input id=\"risk\" value=\"12\"></body></head>");
        assertEquals("分享", share.getText().toString());
        click(ask.findViewById(R.id.right_layout));
        ShadowLooper.idleMainLooper();
        assertNotNull(ShadowDialog.getLatestDialog());
        tap("分享至微信好友");
    }
}
