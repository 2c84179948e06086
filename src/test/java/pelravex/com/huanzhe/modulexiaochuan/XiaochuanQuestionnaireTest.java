/*
 * Fills in the ACT and ACQ asthma questionnaires through helpers shared with
 * CopdQuestionnaireTest. open picks a form from the entry screen by position, answer ticks one
 * radio button per question, and save stores the form. The score and control band are read from
 * the form after answering. The saved surveys are then checked in the history list and in the menu
 * that a history row opens.
 */
package pelravex.com.huanzhe.modulexiaochuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pelravex.com.huanzhe.AppSupport.click;
import static pelravex.com.huanzhe.AppSupport.next;
import static pelravex.com.huanzhe.AppSupport.screen;
import static pelravex.com.huanzhe.AppSupport.text;
import static pelravex.com.huanzhe.AppSupport.until;
import static pelravex.com.huanzhe.moudlecopd.CopdQuestionnaireTest.answer;
import static pelravex.com.huanzhe.moudlecopd.CopdQuestionnaireTest.open;
import static pelravex.com.huanzhe.moudlecopd.CopdQuestionnaireTest.save;

import android.app.Activity;
import android.widget.ListView;

import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import pelravex.com.huanzhe.AppSupport;

@RunWith(RobolectricTestRunner.class)
public class XiaochuanQuestionnaireTest {

    /**
     * Joins the score text and the band text with one space, so one string shows both.
     */
    static String result(Activity form) {
        return text(form, R.id.tx_score) + " " + text(form, R.id.tx_result);
    }

    @Test
    public void actAndAcqAreScoredSavedAndReopenedFromTheHistory() {
        AppSupport.loggedInUser();
        ActivityController<EntryXiaochuan> entry = Robolectric.buildActivity(EntryXiaochuan.class).setup();
        Activity act = open(entry.get(), 0);
        // Four answers on a five-question form are refused on save with the toast below.
        answer(act, R.id.rb_5, R.id.rb_5, R.id.rb_5, R.id.rb_5);
        click(act.findViewById(R.id.btn_save));
        assertEquals("请您完整填写本问卷后再点击保存！", ShadowToast.getTextOfLatestToast());
        answer(act, R.id.rb_5, R.id.rb_5, R.id.rb_5, R.id.rb_5, R.id.rb_5);
        // On ACT, option rb_N scores N, so five rb_5 answers give 5×5 = 25.
        assertEquals("25 完全控制", result(act));
        save(act);

        // Pause and resume run the entry's resume path again before the ACQ form is opened.
        entry.pause().resume();
        Activity acq = open(entry.get(), 1);
        answer(acq, R.id.rb_2, R.id.rb_2, R.id.rb_2, R.id.rb_2, R.id.rb_2);
        // ACQ averages the answers scored as N−1 for rb_N, so five rb_2 answers give (1×5)/5 =
        // 1.0.
        assertEquals("1.0 良好控制", result(acq));
        save(acq);

        click(entry.get().findViewById(R.id.right_layout));
        Activity history = next(entry.get());
        until(() -> ((ListView) history.findViewById(R.id.list)).getCount() == 1);
        ListView list = (ListView) history.findViewById(R.id.list);
        // The adapter's view for row 0 is passed as the clicked view.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        String menu = screen(next(history));
        // screen() lists each view as type: text, so both forms must show as 已完成 in this order.
        assertTrue(menu, menu.contains("ACT 哮喘控制测试\nAppCompatTextView: 已完成\nAppCompatTextView: ACQ-5 哮喘控制问卷\nAppCompatTextView: 已完成"));
    }

    @Test
    public void aNewSurveyIsSavedBesideTheLastOne() {
        AppSupport.loggedInUser();
        for (int i = 0; i < 2; i++) {
            // Each pass builds a new entry screen, so the second survey is saved while the first
            // already exists.
            Activity act = open(Robolectric.buildActivity(EntryXiaochuan.class).setup().get(), 0);
            answer(act, R.id.rb_5, R.id.rb_5, R.id.rb_5, R.id.rb_5, R.id.rb_5);
            save(act);
        }
        Activity entry = Robolectric.buildActivity(EntryXiaochuan.class).setup().get();
        click(entry.findViewById(R.id.right_layout));
        ListView list = (ListView) next(entry).findViewById(R.id.list);
        // Two rows means the second save is kept beside the first instead of replacing it.
        until(() -> list.getCount() == 2);
    }

    @Test
    public void controlBandsOfActAndAcq() {
        AppSupport.loggedInUser();
        Activity entry = Robolectric.buildActivity(EntryXiaochuan.class).setup().get();
        Activity act = open(entry, 0);
        // 4+4+4+4+3 = 19 falls in the 未达到目标 band.
        answer(act, R.id.rb_4, R.id.rb_4, R.id.rb_4, R.id.rb_4, R.id.rb_3);
        assertEquals("19 未达到目标", result(act));
        // 5+5+5+5+4 = 24 is well controlled but not fully controlled.
        answer(act, R.id.rb_5, R.id.rb_5, R.id.rb_5, R.id.rb_5, R.id.rb_4);
        assertEquals("24 得到良好控制，但还没有完全控制", result(act));
        Activity acq = open(entry, 1);
        // (1+1+1+0+0)/5 = 0.6 is fully controlled.
        answer(acq, R.id.rb_2, R.id.rb_2, R.id.rb_2, R.id.rb_1, R.id.rb_1);
        assertEquals("0.6 完全控制", result(acq));
        // (2+2+2+2+0)/5 = 1.6 is in the 未达到目标 band.
        answer(acq, R.id.rb_3, R.id.rb_3, R.id.rb_3, R.id.rb_3, R.id.rb_1);
        assertEquals("1.6 未达到目标", result(acq));
    }
}
