/*
 * Checks the asthma diary: setting the expected peak flow from the profile, recording daily
 * readings against it, and the verdict screen's comparison with 80 percent of the expected value.
 * The expected value is held in the preference cache under "KEY_FENGLIU". The first test checks
 * that the diary shows the new value after a pause and resume; the second sets the cache directly.
 */
package pelravex.com.huanzhe.moduleasthma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pelravex.com.huanzhe.AppSupport.click;
import static pelravex.com.huanzhe.AppSupport.next;
import static pelravex.com.huanzhe.AppSupport.tap;
import static pelravex.com.huanzhe.AppSupport.text;
import static pelravex.com.huanzhe.AppSupport.until;

import android.app.Activity;
import android.widget.EditText;

import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import pelravex.com.huanzhe.AppSupport;
import stubserver.AccountRoutes;

@RunWith(RobolectricTestRunner.class)
public class AsthmaDiaryTest {

    @Test
    public void expectedPeakFlowFromSexHeightAndBirthDate() {
        String id = AppSupport.loggedInUserWithProfile();
        ActivityController<AsthmaDaily> daily = Robolectric.buildActivity(AsthmaDaily.class).setup();
        // Before any expected value exists, the diary shows "点击设置".
        assertEquals("点击设置", text(daily.get(), R.id.tx_fengliu));
        click(daily.get().findViewById(R.id.lin_set));
        Activity fengliu = next(daily.get());
        // The profile from loggedInUserWithProfile has no height, so saving is refused until one
        // is set.
        assertEquals("尚未完善", text(fengliu, R.id.tx_high));
        click(fengliu.findViewById(R.id.btn_save));
        assertEquals("请您补充资料，获得正确的峰流速预期值！", ShadowToast.getTextOfLatestToast());

        click(fengliu.findViewById(R.id.lin_high));
        // Confirming the height picker as it opens gives 170. That value fills the height, is
        // written to the server account, and lets the expected value come out as a number.
        tap("确定");
        until(() -> text(fengliu, R.id.tx_fengliu).matches("\\d+"));
        assertEquals("170CM", text(fengliu, R.id.tx_high));
        assertEquals("170", AppSupport.server().area(AccountRoutes.class).account(id).get("height").getAsString());
        click(fengliu.findViewById(R.id.btn_save));
        assertTrue(fengliu.isFinishing());
        // Pausing and resuming the diary must bring it to the value just computed, which is also
        // the cached int.
        daily.pause().resume();
        assertEquals(text(fengliu, R.id.tx_fengliu), text(daily.get(), R.id.tx_fengliu));
        assertEquals(text(fengliu, R.id.tx_fengliu), "" + MyPreferenceManager.getInstance().getIntCache("KEY_FENGLIU"));
    }

    @Test
    public void dailyPeakFlowGetsItsVerdictAndTheChartCountsIt() {
        AppSupport.loggedInUserWithProfile();
        // With -1 the save is refused for want of an expected value; 500 is set next, so 80
        // percent of it is 400.
        MyPreferenceManager.getInstance().setIntCache("KEY_FENGLIU", -1);
        Activity daily = Robolectric.buildActivity(AsthmaDaily.class).setup().get();
        click(daily.findViewById(R.id.save));
        assertEquals("请设置最大峰流速值！", ShadowToast.getTextOfLatestToast());
        MyPreferenceManager.getInstance().setIntCache("KEY_FENGLIU", 500);
        click(daily.findViewById(R.id.save));
        assertEquals("请填写峰流速！", ShadowToast.getTextOfLatestToast());

        // a second reading of the same day takes the first one's place
        for (String pef : new String[]{"420", "350"}) {
            // The same two buttons are ticked on both passes, so the chart counts them once each.
            click(daily.findViewById(R.id.rb_14));
            click(daily.findViewById(R.id.rb_22));
            ((EditText) daily.findViewById(R.id.ed_input)).setText(pef);
            click(daily.findViewById(R.id.save));
            until(daily::isFinishing);
            // After the first save, the result screen it opened is taken and a new diary is built,
            // so the second reading is entered from a fresh screen.
            if (pef.equals("420")) {
                next(daily);
                daily = Robolectric.buildActivity(AsthmaDaily.class).setup().get();
            }
        }
        // 80 percent of 500 is 400; the reading now held is the second one, 350, which is below
        // it.
        Activity result = next(daily);
        assertEquals("400", text(result, R.id.ed_80));
        assertTrue(text(result, R.id.tx_des).startsWith("您的PEF值低于"));

        click(result.findViewById(R.id.btn_more));
        Activity chart = next(result);
        // The chart counts a single day, "/1次", since the second reading replaced the first, and
        // its three counts read 1, 1 and 0.
        until(() -> text(chart, R.id.tx_chiyaoci).equals("/1次"));
        assertEquals("1 1 0", text(chart, R.id.tx_chiyao) + " " + text(chart, R.id.tx_chuanxi) + " " + text(chart, R.id.tx_kesou));
    }

    @Test
    public void verdictComparesTheReadingWithEightyPercentOfTheBest() {
        // A fact of 400 equals 80 percent of a max of 500, so the verdict says the value is
        // exactly at the line.
        Activity equal = Robolectric.buildActivity(AsthmaDailyResult.class,
                new android.content.Intent().putExtra("max", 500).putExtra("fact", 400).putExtra("date", "2024-01-02")).setup().get();
        assertTrue(text(equal, R.id.tx_des).startsWith("您的PEF值恰好"));
        Activity above = Robolectric.buildActivity(AsthmaDailyResult.class,
                new android.content.Intent().putExtra("max", 487).putExtra("fact", 390).putExtra("date", "2024-01-02")).setup().get();
        // 80 percent of 487 is 389.6, shown cut down to "389"; 390 is above it.
        assertEquals("389", text(above, R.id.ed_80));
        assertTrue(text(above, R.id.tx_des).startsWith("您的PEF值高于"));
    }
}
