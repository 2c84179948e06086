/*
 * Checks the two channel pages of the knowledge screen against a stub server seeded with sixteen
 * articles under "195" and one video under "-1". The page helper waits until the tab fragment
 * holds both child pages, picks the one whose type equals the wanted index, and waits for its
 * first replies before handing back its list. The test reads the first fifteen rows, fakes a
 * scroll to the end to pull the sixteenth, and clicks an article to check the web screen's url. It
 * then switches to the second tab and clicks the video, checking the intent that starts the video
 * screen.
 */
package pelravex.com.huanzhe.tabs;

import static org.junit.Assert.assertEquals;
import static pelravex.com.huanzhe.AppSupport.until;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.AbsListView;
import android.widget.ListView;

import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import pelravex.com.huanzhe.AppSupport;
import pelravex.com.huanzhe.module_hnlgb.JzVideoActivity;
import pelravex.com.huanzhe.module_hnlgb.KnowledgesHnlgbActivity;
import pelravex.com.huanzhe.module_hnlgb.MedicalWebActivity;
import stubserver.KnowledgeRoutes;

@RunWith(RobolectricTestRunner.class)
public class KnowledgeTest {

    /** The list of a channel's page, once its first replies are shown. */
    private static ListView page(KnowledgesFragment tabs, int index) {
        // Both child fragments must exist before the search below, or a page not yet added would
        // be missed and the AssertionError thrown.
        until(() -> tabs.getChildFragmentManager().getFragments().size() == 2);
        for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
            // Every child fragment is taken to be a channel page; any other kind would throw a
            // ClassCastException here.
            KnowledgeFragment channel = (KnowledgeFragment) page;
            // The type doubles as the tab index: 0 finds the articles page and 1 the videos page,
            // as the test uses them.
            if (channel.type == index) {
                // the page asks for its first rows twice (itself and through the pull to refresh
                // that it starts); both replies are in before a test scrolls it to the next rows
                until(() -> channel.adapter != null
                        && OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
                return channel.listView;
            }
        }
        throw new AssertionError("no page " + index);
    }

    private static String title(ListView list, int position) {
        // A null convertView makes the adapter build a fresh row, whose title is then read.
        return AppSupport.text(list.getAdapter().getView(position, null, list), R.id.tv_title);
    }

    @Test
    public void theChannelsPageTheirArticlesAndOpenThem() {
        AppSupport.loggedInUser();
        KnowledgeRoutes cms = AppSupport.server().area(KnowledgeRoutes.class);
        for (int i = 1; i <= 16; i++) {
            cms.addArticle("195", "健康知识", "文章" + i, "", "http://cms.example/art/" + i + ".html");
        }
        cms.addArticle("-1", "健康视频", "视频一", "", "http://cms.example/video/1.mp4");
        KnowledgesHnlgbActivity host = Robolectric.buildActivity(KnowledgesHnlgbActivity.class).setup().get();
        KnowledgesFragment tabs = (KnowledgesFragment) host.getSupportFragmentManager().findFragmentById(R.id.fl_content);

        ListView articles = page(tabs, 0);
        // The first child fragment is taken to be the articles page that page() returned.
        KnowledgeFragment first = (KnowledgeFragment) tabs.getChildFragmentManager().getFragments().get(0);
        // Sixteen articles were seeded, but the first reply fills only fifteen rows.
        assertEquals(15, first.adapter.getCount());
        assertEquals("文章1", title(articles, 0));
        AbsListView.OnScrollListener scroll = Shadows.shadowOf(articles).getOnScrollListener();
        // First visible row 1 plus 15 visible rows reaches the total of 16, so with the idle state
        // that follows the list reports itself at rest at its end.
        scroll.onScroll(articles, 1, 15, 16);
        scroll.onScrollStateChanged(articles, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The next reply brings the one article left, making sixteen rows.
        until(() -> first.adapter.getCount() == 16);
        assertEquals("文章16", title(articles, 15));
        // The footer reports that all data is loaded once the last article is in.
        assertEquals("所有数据加载完毕", first.loadtx.getText().toString());

        // Position 2 is the third row, so the url expected is that of article 3.
        articles.performItemClick(null, 2, 0);
        Intent web = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(MedicalWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://cms.example/art/3.html", web.getStringExtra("url"));

        // This button moves the pager to the second tab.
        tabs.button22.performClick();
        assertEquals(1, tabs.viewPager.getCurrentItem());
        ListView videos = page(tabs, 1);
        assertEquals("视频一", title(videos, 0));
        videos.performItemClick(null, 0, 0);
        Intent video = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(JzVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://cms.example/video/1.mp4", video.getStringExtra("videourl"));
        // The video's name extra is the category given to addArticle, not the article's own title.
        assertEquals("健康视频", video.getStringExtra("videoname"));
    }
}
