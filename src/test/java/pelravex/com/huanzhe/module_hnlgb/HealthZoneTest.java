/*
 * Walks the health zone without logging in. It goes from the zone to a list of doctors, from one
 * doctor to that doctor's videos, and from a video to the web screen that would play it. It also
 * goes from the doctors screen to a disease group's doctors and one of their videos. Nothing is
 * added to the stub server first, so the names and titles checked are whatever these screens load
 * on their own.
 */
package pelravex.com.huanzhe.module_hnlgb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pelravex.com.huanzhe.AppSupport.next;
import static pelravex.com.huanzhe.AppSupport.screen;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import pelravex.com.huanzhe.module_hnlgb.hnlgb_jkzq.JkzqActivity;
import pelravex.com.huanzhe.module_hnlgb.hnlgb_jkzq.YxspWebActivity;

@RunWith(RobolectricTestRunner.class)
public class HealthZoneTest {

    /**
     * Clicks a row of the screen's listview by position, passing null as the row view; this is
     * enough for handlers that read only the position or id.
     */
    private static void click(Activity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.listview);
        list.performItemClick(null, position, position);
    }

    @Test
    public void aDoctorsVideosAndADiseaseGroupsDoctorsOpenFromTheHealthZone() {
        Activity zone = Robolectric.buildActivity(JkzqActivity.class).setup().get();
        zone.findViewById(R.id.iv_yxsp).performClick();
        Activity doctors = next(zone);
        assertTrue(screen(doctors).contains("周文静"));

        // Row 3 of the doctors list opens a doctor whose videos mention 糖尿病.
        click(doctors, 3);
        Activity videos = next(doctors);
        assertTrue(screen(videos).contains("糖尿病"));
        click(videos, 0);
        // The video is not played here. The started intent names the web screen and carries a url
        // ending in .mp4.
        Intent web = Shadows.shadowOf(videos).getNextStartedActivity();
        assertEquals(YxspWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith(".mp4"));

        // tv_tang on the doctors screen opens a group whose doctors are listed without 周文静.
        doctors.findViewById(R.id.tv_tang).performClick();
        Activity group = next(doctors);
        String shown = screen(group);
        assertTrue(shown.contains("陈志刚") && shown.contains("刘春梅") && shown.contains("郑凯"));
        assertTrue(!shown.contains("周文静"));
        click(group, 2);
        Activity groupVideos = next(group);
        assertTrue(screen(groupVideos).contains("糖尿病足是怎么回事？"));
    }
}
