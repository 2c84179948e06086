/*
 * Adds one article to each of two channels on the stub server, logs in, launches the app and
 * switches to the cadre tab. It then reads the tab fragment's lists through their adapters. It
 * checks the list_like row and the second channel tab, then that clicking a news row starts the
 * web screen on the article's url and that the health zone icon starts the health zone screen.
 * Started screens are read from the main activity's shadow as intents, not built.
 */
package pelravex.com.huanzhe.module_hnlgb;

import static org.junit.Assert.assertEquals;
import static pelravex.com.huanzhe.AppSupport.screen;
import static pelravex.com.huanzhe.AppSupport.until;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.support.design.widget.TabLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import pelravex.com.huanzhe.AppSupport;
import pelravex.com.huanzhe.module_hnlgb.bean.LgbHomeBean;
import pelravex.com.huanzhe.module_hnlgb.fragment.HomeFragment_hnlgb;
import pelravex.com.huanzhe.module_hnlgb.hnlgb_jkzq.JkzqActivity;
import stubserver.HnlgbRoutes;

@RunWith(RobolectricTestRunner.class)
public class HnlgbHomeTest {

    @Test
    public void theCadreTabShowsEachChannelsNewsAndOpensAnArticle() {
        HnlgbRoutes routes = AppSupport.server().area(HnlgbRoutes.class);
        // Two channel keys, xwbb and gzdt, one article each. The gzdt article is the one expected
        // first in list_like and in the second tab.
        routes.addArticle("xwbb", "新闻播报一", "http://news.example/1", 5);
        routes.addArticle("gzdt", "工作动态一", "http://news.example/2", 50);
        AppSupport.loggedInUser();
        Activity main = AppSupport.launcher();
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.main_tab_hnlgb);
        // Waits for the first channel's title to show before looking up the fragment's view.
        until(() -> screen(main).contains("新闻播报一"));
        View tab = null;
        // The cadre fragment is found by type among all attached fragments, since its view holds
        // the lists.
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment_hnlgb) {
                tab = fragment.getView();
            }
        }
        ListView liked = (ListView) tab.findViewById(R.id.list_like);
        assertEquals("工作动态一", ((LgbHomeBean.Data.Infor) liked.getAdapter().getItem(0)).getTitle());

        ((TabLayout) tab.findViewById(R.id.tabs)).getTabAt(1).select();
        ListView news = (ListView) tab.findViewById(R.id.list_information);
        assertEquals("工作动态一", ((LgbHomeBean.Data.Infor) news.getAdapter().getItem(0)).getTitle());
        // Clicking row 0 starts the web screen on the article's own url.
        news.performItemClick(null, 0, 0);
        Intent web = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(MedicalWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://news.example/2", web.getStringExtra("url"));

        tab.findViewById(R.id.iv_jkzq).performClick();
        assertEquals(JkzqActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
