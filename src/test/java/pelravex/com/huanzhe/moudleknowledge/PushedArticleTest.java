/*
 * Tests which address the article screen loads in its web view in three cases: a pushed article
 * opened from a notification, a launch with no article, and an article started through Launch.
 * open sends the notification-opened broadcast with NEWS_URL in the extra's JSON and runs the main
 * looper. It then builds the activity from the intent that the receiver started, so the assertions
 * read webView1's URL.
 */
package pelravex.com.huanzhe.moudleknowledge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import pelravex.com.huanzhe.AppSupport;
import pelravex.com.huanzhe.MyReceiver;
import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.tabs.bean.ArtListBean;

@RunWith(RobolectricTestRunner.class)
public class PushedArticleTest {

    /** Opens a pushed article from the status bar as the push SDK does; returns the page shown. */
    private static KnowledgeActivity open(String newsUrl) {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the broadcast to this app. The extra is a JSON object holding
        // NEWS_URL.
        app.sendBroadcast(new Intent(MyReceiver.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"NEWS_URL\":\"" + newsUrl + "\"}"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent shown = Shadows.shadowOf(app).getNextStartedActivity();
        // getNextStartedActivity consumes the intent, so each call to open sees only its own
        // launch.
        assertEquals(KnowledgeActivity.class.getName(), shown.getComponent().getClassName());
        return Robolectric.buildActivity(KnowledgeActivity.class, shown).setup().get();
    }

    @Test
    public void aPushedArticleOpensOnTheFileServerUnlessItsAddressIsWhole() {
        // An address starting with a slash is put after SystemConfig.FileUrl, while one with its
        // own scheme is loaded unchanged.
        assertEquals(SystemConfig.FileUrl + "/news/12.html", open("/news/12.html").webView1.getUrl());
        assertEquals("http://news.example/a.html", open("http://news.example/a.html").webView1.getUrl());
    }

    @Test
    public void withNoArticleTheScreenIsTheMedicineShop() {
        KnowledgeActivity shop = Robolectric.buildActivity(KnowledgeActivity.class).setup().get();
        assertEquals("购药", AppSupport.text(shop.titleBar, R.id.title_text));
        // The shop page hides the title bar's right button.
        assertEquals(View.GONE, shop.titleBar.findViewById(R.id.right_layout).getVisibility());
        assertEquals("http://m.shop.example/_shop/default/index.shtml", shop.webView1.getUrl());
    }

    @Test
    public void anArticleLaunchedOnItsOwnOpensItsPage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArtListBean.Data.Record article = new ArtListBean.Data.Record();
        // The record's id and title are set by reflection, and no other field is given.
        ReflectionHelpers.setField(article, "id", "7");
        ReflectionHelpers.setField(article, "title", "冬季养生");
        KnowledgeActivity.Launch(article, host);
        KnowledgeActivity page = Robolectric.buildActivity(KnowledgeActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        // The page address is the detail path on SystemConfig.BaseUrl with the record's id, 7, as
        // the query.
        assertEquals(SystemConfig.BaseUrl + "/phms/template/art/content/detail?id=7", page.webView1.getUrl());
    }
}
