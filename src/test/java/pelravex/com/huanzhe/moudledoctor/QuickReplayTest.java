/*
 * Checks the quick-reply screen. An empty entry is refused with a toast. A new reply is trimmed
 * and added after the three replies already listed. Picking a row finishes the screen and returns
 * that row's text in the replay extra.
 */
package pelravex.com.huanzhe.moudledoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import pelravex.com.huanzhe.AppSupport;
import pelravex.com.huanzhe.moudledoctor.bean.DocQuick;

@RunWith(RobolectricTestRunner.class)
public class QuickReplayTest {

    @Test
    public void aNewReplyFollowsTheThreeFixedOnesAndAPickedReplyGoesBack() {
        AppSupport.loggedInUser();
        Activity replies = Robolectric.buildActivity(QuickReplayActivity.class).setup().get();
        replies.findViewById(R.id.btn_add_quick).performClick();
        assertEquals("请输入回复内容！", ShadowToast.getTextOfLatestToast());
        ((EditText) replies.findViewById(R.id.ed_quick)).setText("  请按时服药  ");
        replies.findViewById(R.id.btn_add_quick).performClick();

        ListView list = (ListView) replies.findViewById(R.id.listview);
        // The adapter count includes footer views, so they are subtracted; 4 is the three fixed
        // replies plus the new one, which sits at position 3.
        assertEquals(4, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertEquals("请按时服药", ((DocQuick) list.getAdapter().getItem(3)).content);
        // The row view is passed as null, so the result here comes from the position alone.
        list.performItemClick(null, 3, 3);
        assertTrue(replies.isFinishing());
        assertEquals("请按时服药", Shadows.shadowOf(replies).getResultIntent().getStringExtra("replay"));
    }
}
