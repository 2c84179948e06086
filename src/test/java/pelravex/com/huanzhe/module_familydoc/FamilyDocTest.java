/*
 * Sets up a signed family-doctor contract on the stub server and checks it from the patient's
 * side. The path runs from the package screen, with its items, period, fees and leading doctor,
 * through the rating screen it opens, to the team screen with its average, member and household
 * counts, rating list and member list. Two shorter paths cover a patient with no contract, and a
 * rating sent without stars while the team still has no ratings. Screens fill from server answers,
 * so every text check waits with until before reading.
 */
package pelravex.com.huanzhe.module_familydoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pelravex.com.huanzhe.AppSupport.click;
import static pelravex.com.huanzhe.AppSupport.next;
import static pelravex.com.huanzhe.AppSupport.screen;
import static pelravex.com.huanzhe.AppSupport.until;
import static pelravex.com.huanzhe.moudledoctor.DoctorSupport.fromMyTab;
import static pelravex.com.huanzhe.moudledoctor.DoctorSupport.myTab;
import static pelravex.com.huanzhe.moudledoctor.DoctorSupport.nextStarted;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pelravex.com.huanzhe.AppSupport;
import pelravex.com.huanzhe.module_familydoc.bean.MyContractBean;
import stubserver.DoctorRoutes;
import stubserver.FamilyDocRoutes;

@RunWith(RobolectricTestRunner.class)
public class FamilyDocTest {

    /** Signs the patient with a two-doctor team, led by 李医生; returns the team's id. */
    private static String signWithTeam(String patient) {
        DoctorRoutes doctors = AppSupport.server().area(DoctorRoutes.class);
        FamilyDocRoutes family = AppSupport.server().area(FamilyDocRoutes.class);
        // Both doctors are created before the team because addTeam takes the leader's and the
        // nurse's ids.
        String leader = doctors.addDoctor("李医生", "第一医院", "全科", "主任医师", null);
        String nurse = doctors.addDoctor("张护士", "第一医院", "护理部", "护师", null);
        // These two member ids are what the team screen later counts as 2名.
        String team = family.addTeam("幸福家医团队", "第一医院社区站", "负责社区老人签约服务", leader, nurse);
        // One service item, 上门随访, which the package list must show as its first row.
        JsonObject visit = new JsonObject();
        visit.addProperty("name", "上门随访");
        visit.addProperty("location", "家中");
        visit.addProperty("price", "50");
        JsonArray items = new JsonArray();
        items.add(visit);
        // The two fees and the contract period here are what the package screen later shows, with
        // the dates written with dots and without their times.
        family.sign(patient, team, leader, "老年人服务包", "300", "100", "2024-01-01 08:00:00", "2024-12-31 08:00:00", items);
        return team;
    }

    /**
     * Opens the package screen directly, passing the patient as the username extra, instead of
     * going through the my tab as the first test does.
     */
    private static Activity myPackage(String patient) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyFamilyDoc_package.class).putExtra("username", patient);
        return Robolectric.buildActivity(MyFamilyDoc_package.class, intent).setup().get();
    }

    /**
     * Opens the team screen directly from a team id, without a tab round trip.
     */
    private static Activity team(String teamId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamilyDoctorActivity.class).putExtra("teamId", teamId);
        return Robolectric.buildActivity(FamilyDoctorActivity.class, intent).setup().get();
    }

    @Test
    public void aSignedPatientSeesItsPackageRatesItsDoctorAndTheTeamShowsTheRating() throws Exception {
        signWithTeam(AppSupport.loggedInUser());

        // Reached from the my tab's family doctor entry. The package loads from the server, so the
        // test waits for its name.
        Activity mine = fromMyTab(R.id.lin_familydoc);
        until(() -> screen(mine).contains("老年人服务包"));
        ListView items = (ListView) mine.findViewById(R.id.package_list);
        assertEquals("上门随访", ((MyContractBean.PackageItem) items.getAdapter().getItem(0)).getName());
        // The message argument prints the whole screen when the formatted period is not found.
        assertTrue(screen(mine), screen(mine).contains("2024.01.01  至  2024.12.31"));
        assertTrue(screen(mine).contains("300元") && screen(mine).contains("100元") && screen(mine).contains("李医生"));

        click(mine.findViewById(R.id.btn_score));
        Activity judge = next(mine);
        ((RatingBar) judge.findViewById(R.id.ratingbar)).setRating(4);
        ((EditText) judge.findViewById(R.id.ed_judge)).setText("很耐心");
        click(judge.findViewById(R.id.btn_submit));
        // A successful rating closes the rating screen.
        until(judge::isFinishing);

        Activity main = myTab();
        click(main.findViewById(R.id.lin_jiayi));
        // The team screen is started from the main activity's my tab, not from the package screen.
        Activity teamScreen = nextStarted(main);
        until(() -> screen(teamScreen).contains("幸福家医团队"));
        // A single 4-star rating gives an average of 4.0 over (1) rating. Two members and the one
        // signed patient give 2名 and 1户.
        assertTrue(screen(teamScreen), screen(teamScreen).contains("4.0") && screen(teamScreen).contains("(1)"));
        assertTrue(screen(teamScreen).contains("2名") && screen(teamScreen).contains("1户"));
        click(teamScreen.findViewById(R.id.tv_evaluate_see));
        Activity ratings = next(teamScreen);
        until(() -> screen(ratings).contains("很耐心"));
        assertTrue(screen(ratings).contains("4分"));
        // The member list is opened from the team screen, not from the ratings screen that was
        // just opened.
        click(teamScreen.findViewById(R.id.rl_teamnum));
        Activity members = next(teamScreen);
        ListView list = (ListView) members.findViewById(R.id.listView);
        // The member list fills later, so the test waits until the adapter holds both doctors. The
        // screen also shows 队长.
        until(() -> list.getAdapter().getCount() == 2);
        assertTrue(screen(members).contains("张护士") && screen(members).contains("队长"));
    }

    @Test
    public void anUnsignedPatientIsToldSoAndSeesNoPackage() {
        String patient = AppSupport.loggedInUser();
        Activity mine = myPackage(patient);
        // With no contract, the toast says the patient has not signed, and the contract panel is
        // gone.
        until(() -> "您还未签约家庭医生".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, mine.findViewById(R.id.lin_sign).getVisibility());
    }

    @Test
    public void aRatingWithoutStarsIsRefusedAndATeamWithoutRatingsSaysSo() {
        String patient = AppSupport.loggedInUser();
        String teamId = signWithTeam(patient);
        Activity mine = myPackage(patient);
        until(() -> screen(mine).contains("老年人服务包"));
        click(mine.findViewById(R.id.btn_score));
        Activity judge = next(mine);
        // Submitting with neither stars nor text is refused with a toast, and the rating screen
        // stays open.
        click(judge.findViewById(R.id.btn_submit));
        until(() -> "请为医生评分".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!judge.isFinishing());

        Activity teamScreen = team(teamId);
        // A team without ratings shows 暂无评价 and hides its rating panel.
        until(() -> screen(teamScreen).contains("暂无评价"));
        assertEquals(View.GONE, teamScreen.findViewById(R.id.lin_evaluate).getVisibility());
    }
}
