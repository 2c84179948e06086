/*
 * Opens the self-assessment screen and checks two of its tabs: the first WebView loads the
 * server's H5 page, and the tab at index 2 starts FastOneActivity from its ll_nao entry.
 */
package pelravex.com.huanzhe.module_hnlgb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import pelravex.com.huanzhe.AppSupport;
import pelravex.com.huanzhe.module_stroke_aidmap.FastOneActivity;

@RunWith(RobolectricTestRunner.class)
public class SelfAssesTest {

    @Test
    public void theRecordTabShowsTheServersPageAndTheQuestionnaireTabOpensAnAssessment() {
        AppSupport.loggedInUser();
        AppCompatActivity asses = Robolectric.buildActivity(SelfAssesActivity.class).setup().get();
        WebView page = (WebView) asses.findViewById(R.id.webview);
        // The URL must begin with the base URL of AppSupport.server(), so the page is served from
        // that server.
        assertTrue(Shadows.shadowOf(page).getLastLoadedUrl().startsWith(AppSupport.server().baseUrl() + "/H5/dist/index.html"));

        ((TabLayout) asses.findViewById(R.id.tabs)).getTabAt(2).select();
        // Selecting a tab only queues the fragment change; executing pending transactions puts the
        // fragment's view, and ll_nao with it, in place before it is looked up.
        asses.getSupportFragmentManager().executePendingTransactions();
        asses.findViewById(R.id.ll_nao).performClick();
        assertEquals(FastOneActivity.class.getName(),
                Shadows.shadowOf(asses).getNextStartedActivity().getComponent().getClassName());
    }
}
