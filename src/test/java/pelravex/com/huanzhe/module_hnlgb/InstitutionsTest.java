/*
 * Checks the institutions list of one type against the server from AppSupport.server(). Eleven
 * institutions of type "7" and one of type "8" are seeded, and the fragment is hosted in a bare
 * AppCompatActivity. The list's adapter count is then read to follow paging, and a row is pinned
 * and the list refreshed to see that row come first.
 */
package pelravex.com.huanzhe.module_hnlgb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pelravex.com.huanzhe.AppSupport.screen;
import static pelravex.com.huanzhe.AppSupport.until;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pelravex.com.huanzhe.AppSupport;
import pelravex.com.huanzhe.module_hnlgb.fragment.InstitutionsListFragment;
import stubserver.HnlgbRoutes;

@RunWith(RobolectricTestRunner.class)
public class InstitutionsTest {

    /**
     * Row count of the list, read from the adapter rather than from laid-out views, so rows off
     * screen still count; it expects a RecyclerView with an adapter at R.id.recyclerView.
     */
    private static int rows(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void institutionsOfATypeComePageByPageAndAPinnedOneComesFirst() {
        HnlgbRoutes routes = AppSupport.server().area(HnlgbRoutes.class);
        String userId = AppSupport.loggedInUser();
        // The user's own institution is made first, before the ten numbered ones, with 3 as its
        // last argument, and is tied to the user below by setUserOrg.
        String own = routes.addOrg("7", "机构0", 3);
        for (int i = 1; i <= 10; i++) {
            routes.addOrg("7", "机构" + i, i);
        }
        // A type "8" institution that must never appear in the type "7" list; this is checked once
        // the second page is in.
        routes.addOrg("8", "别的机构", 1);
        routes.setUserOrg(userId, own);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        InstitutionsListFragment fragment = InstitutionsListFragment.newInstance("7");
        // commitNow attaches the fragment at once, so its view and RecyclerView exist before
        // rows(host) is first called.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Of the twelve institutions only the eleven of type "7" match, and the first page holds
        // 10 of them.
        until(() -> rows(host) == 10 && screen(host).contains("文章数：3"));
        assertTrue(screen(host).contains("机构0"));
        // Null is passed for the refresh layout. The second page adds the eleventh row, 10 + 1 =
        // 11.
        fragment.onLoadMore(null);
        until(() -> rows(host) == 11);
        assertTrue(!screen(host).contains("别的机构"));

        RecyclerView list = (RecyclerView) host.findViewById(R.id.recyclerView);
        // Pins the institution at adapter position 4 through its pin icon; the success toast shows
        // that the server call has come back.
        AppSupport.row(host, list, 4).findViewById(R.id.iv_zhiding).performClick();
        until(() -> "置顶成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // A refresh reloads from the first page, so the count drops from 11 back to 10, and the
        // asserts expect 机构4 at position 0 with top flag "1".
        fragment.onRefresh(null);
        until(() -> rows(host) == 10);
        assertEquals("机构4", ((pelravex.com.huanzhe.module_hnlgb.adapter.InstitutionsListAdapter) list.getAdapter())
                .getItem(0).getName());
        assertEquals("1", ((pelravex.com.huanzhe.module_hnlgb.adapter.InstitutionsListAdapter) list.getAdapter())
                .getItem(0).getTop());
    }
}
