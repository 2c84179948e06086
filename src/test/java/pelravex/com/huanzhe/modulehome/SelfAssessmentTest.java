/*
 * Runs the three COPD assessment steps and the result screen. Each step stores its score in static
 * fields of TestActivityMy, and step three also stores the lung level there. The result screen
 * reads those statics to choose the group and the level text, and then saves the result to the
 * server. The tests also set the statics directly to check the grouping. Because the statics are
 * shared, values left by one screen carry over to the next screen built in the same test.
 */
package pelravex.com.huanzhe.modulehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pelravex.com.huanzhe.AppSupport.click;
import static pelravex.com.huanzhe.AppSupport.text;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.FormBody;
import pelravex.com.huanzhe.AppSupport;

/**
 * The COPD self assessment: the lung function grade of step three, and the group that the
 * result screen draws from the three steps' scores.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfAssessmentTest {

    /** The saved questionnaires of type 3 of the logged-in user, as the server lists them. */
    static String savedAssessments(String id) {
        // Posts the list request with the cached login token, the patient id and type 3. The tests
        // only search the returned text for a group or a value.
        return AppSupport.post("/sys/qtn/list", MyPreferenceManager.getInstance().getStringCache("KEY_TOKEN"),
                new FormBody.Builder().add("patientId", id).add("type", "3").build()).toString();
    }

    static void answer(Activity step, int row, int button) {
        LinearLayout rows = (LinearLayout) step.findViewById(R.id.scroll_chose);
        // row is the child index in the step's column of questions, and button is the radio id to
        // tap within that row.
        rows.getChildAt(row).findViewById(button).performClick();
    }

    static Activity next(Activity step) {
        click(step, R.id.btn_next_step);
        // Returns whatever AppSupport.next reports. The tests assert null when a step refuses to
        // move on.
        return AppSupport.next(step);
    }

    @Test
    public void threeStepsGiveAGroupThatIsSavedOnTheServer() throws Exception {
        String id = AppSupport.loggedInUser();
        Activity step1 = Robolectric.buildActivity(TestStep1ActivityMy.class).setup().get();
        for (int i = 0; i < 7; i++) {
            answer(step1, i, R.id.rb_2);
        }
        // Rows 0 to 6 are answered but row 7 is not, so step one does not start step two.
        assertTrue(next(step1) == null);
        answer(step1, 7, R.id.rb_1);
        Activity step2 = next(step1);
        answer(step2, 0, R.id.rb_1);
        Activity step3 = next(step2);
        answer(step3, 0, R.id.rb_2);
        Activity result = next(step3);
        // These answers give group B, and rb_2 on step three gives level Ⅱ.
        assertEquals("B组", text(result, R.id.tx_group));
        assertEquals("Ⅱ级（中度）", text(result, R.id.tx_level));
        AppSupport.until(() -> savedAssessments(id).contains("B组"));
    }

    @Test
    public void theLungGradeOfStepThreeSetsLevelAndRisk() {
        Activity step3 = Robolectric.buildActivity(TestStep3ActivityMy.class).setup().get();
        // With no grade chosen, step three does not go on.
        step3.findViewById(R.id.btn_next_step).performClick();
        assertTrue(AppSupport.next(step3) == null);
        step3.findViewById(R.id.rb_3).performClick();
        step3.findViewById(R.id.btn_next_step).performClick();
        assertEquals(2, TestActivityMy.level);
        assertEquals(4, TestActivityMy.score3);
        // A new choice replaces score3 instead of adding to it, so the 4 from rb_3 becomes 2.
        step3.findViewById(R.id.rb_2).performClick();
        step3.findViewById(R.id.btn_next_step).performClick();
        assertEquals(2, TestActivityMy.score3);
    }

    @Test
    public void theGroupComesFromTheQuestionnaireAndTheHigherRisk() throws Exception {
        String[] expected = {"A组", "B组", "C组", "D组"};
        // Each row holds score1, score2 and score3. When the higher of score2 and score3 is 2, a
        // score1 of 9 gives A and 10 gives B. When that higher value is 4, a score1 of 9 gives C
        // and 30 gives D.
        int[][] scores = {{9, 2, 2}, {10, 2, 0}, {9, 2, 4}, {30, 4, 2}};
        for (int i = 0; i < 4; i++) {
            TestActivityMy.score1 = scores[i][0];
            TestActivityMy.score2 = scores[i][1];
            TestActivityMy.score3 = scores[i][2];
            Intent answered = new Intent(RuntimeEnvironment.getApplication(), TestActivityMy.class)
                    .putExtra("level", 1).putExtra("group", "");
            assertEquals(expected[i], text(Robolectric.buildActivity(TestActivityMy.class, answered).setup().get(), R.id.tx_group));
        }
        // a saved result shows its own group, whatever the last questionnaire's scores
        Intent history = new Intent(RuntimeEnvironment.getApplication(), TestActivityMy.class)
                .putExtra("level", 1).putExtra("group", "A组").putExtra("his", true);
        assertEquals("A组", text(Robolectric.buildActivity(TestActivityMy.class, history).setup().get(), R.id.tx_group));
        String id = AppSupport.loggedInUser();
        // Level 3 is shown as Ⅳ. The scores are still those of the last loop pass (30, 4, 2), so
        // this result is saved as D组.
        TestActivityMy.level = 3;
        Activity result = Robolectric.buildActivity(TestActivityMy.class).setup().get();
        assertEquals("Ⅳ级（极重度）", text(result, R.id.tx_level));
        AppSupport.until(() -> savedAssessments(id).contains("D组"));
        // The saved entry's value sits as escaped JSON text inside the listing, which is why the
        // search string has backslashes. The value carries level 3.
        assertTrue(savedAssessments(id).contains("\\\"value\\\":\\\"3\\\""));
    }
}
