/*
 * Walks the COPD questionnaires from the entry list: opening a row, answering each question row,
 * saving, then checking scores, bands, the history and the static beanSave that EntryCopd keeps.
 * The helpers are public for reuse: open clicks an entry row and returns the screen it started,
 * answer clicks one view per question row, and save waits for the screen to finish. The entry
 * screen is paused and resumed between saves before its list is used again.
 */
package pelravex.com.huanzhe.moudlecopd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pelravex.com.huanzhe.AppSupport.click;
import static pelravex.com.huanzhe.AppSupport.next;
import static pelravex.com.huanzhe.AppSupport.screen;
import static pelravex.com.huanzhe.AppSupport.text;
import static pelravex.com.huanzhe.AppSupport.until;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import pelravex.com.huanzhe.AppSupport;

@RunWith(RobolectricTestRunner.class)
public class CopdQuestionnaireTest {

    /** Clicks a list's row as the list does, and returns the screen that it opened. */
    public static Activity open(Activity from, int position) {
        ListView list = (ListView) from.findViewById(R.id.menus_list);
        // performItemClick runs the list's item listener as a real tap would; position doubles as
        // the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return next(from);
    }

    /** Picks the answer (a view id) of each question of a questionnaire screen's list. */
    public static void answer(Activity questionnaire, int... answers) {
        ListView list = (ListView) questionnaire.findViewById(R.id.listview);
        for (int i = 0; i < answers.length; i++) {
            // Each row is built with no recycled view and its answer clicked, so the choice must
            // be recorded through the adapter's listeners; answers.length must not exceed the
            // adapter's count.
            list.getAdapter().getView(i, null, list).findViewById(answers[i]).performClick();
        }
    }

    public static void save(Activity questionnaire) {
        click(questionnaire.findViewById(R.id.btn_save));
        // Saving finishes the screen only once it completes, so this helper is for fully answered
        // questionnaires.
        until(questionnaire::isFinishing);
    }

    @Test
    public void catAndMmrcAreSavedAsOneSurveyThatTheHistoryReopens() {
        AppSupport.loggedInUser();
        ActivityController<EntryCopd> entry = Robolectric.buildActivity(EntryCopd.class).setup();
        // Six rows; positions 0 to 4 are opened below as CAT, mMRC, SAS, SDS and the six-minute
        // walk.
        assertEquals(6, ((ListView) entry.get().findViewById(R.id.menus_list)).getCount());

        Activity cat = open(entry.get(), 0);
        // more than one question left open: not saved
        answer(cat, R.id.rb_3, R.id.rb_3, R.id.rb_3, R.id.rb_3, R.id.rb_3, R.id.rb_3);
        click(cat.findViewById(R.id.btn_save));
        assertTrue(!cat.isFinishing());
        // Eight rows answered: seven with rb_3 and the last with rb_4, for a score of 17.
        answer(cat, R.id.rb_3, R.id.rb_3, R.id.rb_3, R.id.rb_3, R.id.rb_3, R.id.rb_3, R.id.rb_3, R.id.rb_4);
        assertEquals("17", text(cat, R.id.tx_score));
        assertEquals("中等影响", text(cat, R.id.tx_result));
        save(cat);

        // Runs the entry's resume path before the next row is opened.
        entry.pause().resume();
        Activity mmrc = open(entry.get(), 1);
        click(mmrc.findViewById(R.id.lin3));
        save(mmrc);

        click(entry.get().findViewById(R.id.right_layout));
        Activity history = next(entry.get());
        // The CAT and mMRC saves are expected to form one history entry.
        until(() -> ((ListView) history.findViewById(R.id.list)).getCount() == 1);
        ListView list = (ListView) history.findViewById(R.id.list);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity saved = next(history);
        String menu = screen(saved);
        assertTrue(menu, menu.contains("生活质量评估问卷\nAppCompatTextView: 已完成\nAppCompatTextView: mMRC呼吸困难量表\n"
                + "AppCompatTextView: 已完成\nAppCompatTextView: 焦虑自评量表（SAS）\nAppCompatTextView: 未完成"));
        // beanSave is static, so after reopening it holds this survey; the option clicked through
        // lin3 is stored as 2.
        assertEquals(2, EntryCopd.beanSave.mmrcchosed);
        assertTrue(screen(open(saved, 0)).contains("17"));
    }

    @Test
    public void sasAndDepressionScoresFollowTheirBands() {
        AppSupport.loggedInUser();
        Activity entry = Robolectric.buildActivity(EntryCopd.class).setup().get();
        Activity sas = open(entry, 2);
        // twenty answers of "a small part of the time": 15 items score 2, the 5 reversed ones 3
        int[] some = new int[20];
        java.util.Arrays.fill(some, R.id.rb_2);
        answer(sas, some);
        // Raw sum 15×2 + 5×3 = 45; the shown 56 is 45 × 1.25 with the fraction dropped.
        assertEquals("56", text(sas, R.id.tx_score));
        assertEquals("轻度焦虑", text(sas, R.id.tx_result));
        Activity sds = open(entry, 3);
        // one to two days a week: 16 items score 1, the 4 reversed ones 2
        answer(sds, some);
        // Raw sum 16×1 + 4×2 = 24, shown unscaled.
        assertEquals("24", text(sds, R.id.tx_score));
        assertEquals("抑郁症", text(sds, R.id.tx_result));
    }

    @Test
    public void sixMinuteWalkIsFilledFromTheProfileAndSaved() {
        // Needs a profile so the form can show the user's name and an age.
        AppSupport.loggedInUserWithProfile();
        ActivityController<EntryCopd> entry = Robolectric.buildActivity(EntryCopd.class).setup();
        Activity walk = open(entry.get(), 4);
        String form = screen(walk);
        assertTrue(form, form.contains("用户") && form.contains("岁"));

        click(walk.findViewById(R.id.lin_yaowu1));
        android.app.Dialog drug = ShadowDialog.getLatestDialog();
        ((EditText) drug.findViewById(R.id.ed_name)).setText("沙丁胺醇");
        ((EditText) drug.findViewById(R.id.ed_pre)).setText("2喷");
        drug.findViewById(R.id.tx_ok).performClick();
        // The drug dialog joins name and dose with one space into the row text.
        assertEquals("沙丁胺醇 2喷", text(walk, R.id.tx_yaowu1));

        click(walk.findViewById(R.id.borg_show));
        // The Borg scale screen lists ten grades.
        assertEquals(10, ((ListView) next(walk).findViewById(R.id.list)).getCount());

        int[] fields = {R.id.ed_start_borg, R.id.ed_start_huxi, R.id.ed_start_spo, R.id.ed_start_xinlv, R.id.ed_start_xueya,
                R.id.ed_end_borg, R.id.ed_end_huxi, R.id.ed_end_spo, R.id.ed_end_xinlv, R.id.ed_end_xueya,
                R.id.ed_walk, R.id.ed_zhengzhuang, R.id.ed_beizhu};
        // Every numeric and text field gets 1 so no empty field blocks the save; times and the
        // no-pause choice are set directly on the views.
        for (int field : fields) {
            ((EditText) walk.findViewById(field)).setText("1");
        }
        ((TextView) walk.findViewById(R.id.tx_start_date)).setText("2024/01/02 09:00");
        ((TextView) walk.findViewById(R.id.tx_end_date)).setText("2024/01/02 09:06");
        ((android.widget.RadioGroup) walk.findViewById(R.id.radio_pause)).check(R.id.rb_no);
        click(walk.findViewById(R.id.btn_save));
        until(walk::isFinishing);
        entry.pause().resume();
        // After resume, row 4's bean is complete, and static beanSave keeps the drug text and 0
        // for no pause.
        assertTrue(((BeanCopd) ((ListView) entry.get().findViewById(R.id.menus_list)).getAdapter().getItem(4)).complete);
        assertEquals("沙丁胺醇 2喷", EntryCopd.beanSave.yaowu1);
        assertEquals(0, EntryCopd.beanSave.pause);
    }
}
