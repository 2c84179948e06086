/*
 * Checks the favourites list against the local ArtRecord table. A row inserted for the logged-in
 * user appears in the list, opens its article with the favourite flag set, and its 取消收藏 button
 * deletes it from the table and shows the empty text. The row is written with raw SQL before the
 * activity is built, because the list count is checked right after setup.
 */
package pelravex.com.huanzhe.moudleknowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pelravex.com.huanzhe.AppSupport.click;
import static pelravex.com.huanzhe.AppSupport.next;
import static pelravex.com.huanzhe.AppSupport.text;
import static pelravex.com.huanzhe.AppSupport.withText;

import android.view.View;

import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.sql.SQLException;

import pelravex.com.huanzhe.AppSupport;
import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    @Test
    public void aKeptArticleOpensAsAFavouriteAndIsRemoved() throws SQLException {
        AppSupport.loggedInUser();
        // The inserted row's username column takes this id, the user whose favourites the list is
        // expected to show.
        String user = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
        DataBaseHelper.getHelper(RuntimeEnvironment.getApplication()).getKnoDaoNew().updateRaw(
                "INSERT INTO ArtRecord (id, title, source, username) VALUES (?, ?, ?, ?)", "77", "高血压的饮食", "1", user);
        Favactivity favourites = Robolectric.buildActivity(Favactivity.class).setup().get();
        assertEquals(1, favourites.listView.getAdapter().getCount());
        View row = favourites.listView.getAdapter().getView(0, null, favourites.listView);
        assertEquals("高血压的饮食", text(row, R.id.tv_title));

        favourites.listView.performItemClick(row, 0, 0);
        KnowledgeActivity article = (KnowledgeActivity) next(favourites);
        assertTrue(article.hasfav);
        // The row's id 77 becomes the id query of the detail URL under SystemConfig.BaseUrl.
        assertEquals(SystemConfig.BaseUrl + "/phms/template/art/content/detail?id=77", article.webView1.getUrl());

        // The button is found on the same row view that was clicked, so it acts on that row's
        // record.
        click(withText(row, "取消收藏"));
        assertEquals(0, DataBaseHelper.getHelper(favourites).getKnoDaoNew().queryForAll().size());
        assertEquals(View.VISIBLE, favourites.tv_non.getVisibility());
    }
}
