/*
 * Checks the asthma control test and the sleepiness test, both with one question per page.
 * answerAll clicks the same answer on each page and follows the started activities to the result.
 * history opens the list of saved results. doctorAmongTheFriends seeds a doctor friend on the
 * server and reloads the friends so that results can go to doctors. The last test builds the
 * sleepiness pages by hand to check the message the doctor receives.
 */
package pelravex.com.huanzhe.moduleasthma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pelravex.com.huanzhe.AppSupport.click;
import static pelravex.com.huanzhe.AppSupport.next;
import static pelravex.com.huanzhe.AppSupport.screen;
import static pelravex.com.huanzhe.AppSupport.text;
import static pelravex.com.huanzhe.AppSupport.until;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.xyjtech.laoganbu.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import pelravex.com.huanzhe.AppSupport;
import pelravex.com.huanzhe.SystemConfig;
import stubserver.DoctorRoutes;

@RunWith(RobolectricTestRunner.class)
public class SelfTestsTest {

    /** Picks the answer row of each page of a one-question-a-page test and goes on; returns the screen after the last. */
    static Activity answerAll(Activity page, int pages, int row) {
        // page is replaced each pass by the activity the click started, so after the given number
        // of passes it is the result screen.
        for (int i = 0; i < pages; i++) {
            click(page.findViewById(row));
            click(page.findViewById(R.id.btn_next));
            page = next(page);
        }
        return page;
    }

    /** The history list that a test's title bar opens, once it holds a row. */
    static ListView history(Activity test) {
        click(test.findViewById(R.id.right_layout));
        Activity history = next(test);
        ListView list = (ListView) history.findViewById(R.id.listview);
        // The list fills after it opens; one row is expected, the single result saved in the test.
        until(() -> list.getCount() == 1);
        return list;
    }

    @Test
    public void asthmaControlTestIsScoredSavedAndShownFromItsHistory() {
        AppSupport.loggedInUser();
        Activity first = Robolectric.buildActivity(AsthmaTest.class).setup().get();
        click(first.findViewById(R.id.btn_next));
        // Going on with no answer picked is refused with a toast.
        assertEquals("请选择！", ShadowToast.getTextOfLatestToast());
        // Five pages, each answered with row lin4, total 20, which falls in the "良好控制" band.
        Activity result = answerAll(first, 5, R.id.lin4);
        assertEquals("20 良好控制", text(result, R.id.tx_asthma_score) + " " + text(result, R.id.tx_asthma_des));
        // A new test screen opens the history, and its first row leads to the saved result showing
        // 20.
        ListView list = history(Robolectric.buildActivity(AsthmaTest.class).setup().get());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // list.getContext() is the history activity, whose next started activity is the detail
        // screen.
        assertTrue(screen(next((Activity) list.getContext())).contains("20"));
    }

    @Test
    public void asthmaControlBands() {
        // Pairs of score and level: 19 gives level 0, 20 through 24 give level 1, and 25 gives
        // level 2.
        int[][] bands = {{19, 0}, {20, 1}, {24, 1}, {25, 2}};
        for (int[] band : bands) {
            assertEquals(band[1], AsthmaTestResult.level(band[0]));
        }
    }

    /** A doctor among the logged-in user's friends, once the app has loaded them. */
    static String doctorAmongTheFriends() {
        String id = AppSupport.loggedInUser();
        DoctorRoutes doctors = AppSupport.server().area(DoctorRoutes.class);
        String doctor = doctors.addDoctor("王医生", "人民医院", "呼吸科", "主任医师", null);
        doctors.friends(id).add(doctor);
        // Reloads the friends from the server so the new doctor can reach SystemConfig.getDocs().
        MyUserInfoCache.getInstance().getAllFriendsFromServer(true);
        until(() -> !SystemConfig.getDocs().isEmpty());
        return doctor;
    }

    @Test
    public void resultsGoToTheDoctorsAmongTheFriends() {
        String doctor = doctorAmongTheFriends();
        // The single seeded doctor friend is the whole list.
        assertEquals(Collections.singletonList(doctor), SystemConfig.getDocs());
    }

    @Test
    public void sleepinessTestIsScoredSavedAndShownFromItsHistory() {
        AppSupport.loggedInUser();
        Activity first = Robolectric.buildActivity(SleepTest.class).setup().get();
        // Eight pages answered with lin3 total 16, which falls in the "中度" band.
        Activity result = answerAll(first, 8, R.id.lin3);
        assertEquals("16 中度", text(result, R.id.tx_asthma_score) + " " + text(result, R.id.tx_asthma_des));
        ListView list = history(Robolectric.buildActivity(SleepTest.class).setup().get());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(screen(next((Activity) list.getContext())).contains("16"));
    }

    @Test
    public void theDoctorsAreSentTheSleepinessScoreShown() {
        String doctor = doctorAmongTheFriends();
        List<ActivityController<SleepTest>> pages = new ArrayList<>();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SleepTest.class);
        // Each page is built from the intent the previous one started, so answers pass from page
        // to page, while every controller is kept so it can be destroyed later.
        for (int i = 0; i < 8; i++) {
            pages.add(Robolectric.buildActivity(SleepTest.class, intent).setup());
            click(pages.get(i).get().findViewById(R.id.lin3));
            click(pages.get(i).get().findViewById(R.id.btn_next));
            // After the eighth page, this is the intent for the result screen.
            intent = Shadows.shadowOf(pages.get(i).get()).getNextStartedActivity();
        }
        Activity result = Robolectric.buildActivity(SleepTestResult.class, intent).setup().get();
        // the question pages, all finished now, are destroyed as the system destroys them
        for (ActivityController<SleepTest> page : pages) {
            page.pause().stop().destroy();
        }
        // Eight answers on the same row give the same 16 as in the other sleepiness test.
        assertEquals("16", text(result, R.id.tx_asthma_score));
        MsgService messages = NIMClient.getService(MsgService.class);
        // A message in the doctor's session shows that the result was sent.
        until(() -> !messages.sessionMessages(doctor).isEmpty());
        // the save's reply may come before the pages close or after; sent again here, after
        ((SleepTestResult) result).sentToDoc();
        for (IMMessage sent : messages.sessionMessages(doctor)) {
            // Every message to the doctor, the first and the repeat alike, carries the score line
            // "得分16".
            assertTrue(sent.getContent(), sent.getContent().contains("得分16\n"));
        }
    }
}
