/*
 * Checks that two custom chat messages from the family doctor, a health article and a follow-up
 * questionnaire, are drawn as their own rows and open their pages. The doctor is added, befriended
 * and signed to the user on the server. The chat is reached through the home tab's latest-chat
 * panel and the doctor's profile before the messages are delivered, so they arrive in an open
 * chat.
 */
package pelravex.com.huanzhe.nim_chat.session.viewholder;

import static org.junit.Assert.assertEquals;
import static pelravex.com.huanzhe.AppSupport.click;
import static pelravex.com.huanzhe.AppSupport.next;
import static pelravex.com.huanzhe.AppSupport.text;
import static pelravex.com.huanzhe.AppSupport.until;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import pelravex.com.huanzhe.AppSupport;
import pelravex.com.huanzhe.moudleouthos.OutHightBloodActivity;
import pelravex.com.huanzhe.moudleouthos.TechKnoActivity;
import stubserver.DoctorRoutes;
import stubserver.FamilyDocRoutes;
import pelravex.com.huanzhe.nim_chat.session.extension.PatientQueAttachment;
import pelravex.com.huanzhe.nim_chat.session.extension.PatitentKnoAttachment;

@RunWith(RobolectricTestRunner.class)
public class CustomMessagesTest {

    @Test
    public void anArticleAndAFollowUpFromTheDoctorShowInTheChatAndOpenTheirPages() {
        String me = AppSupport.loggedInUser();
        DoctorRoutes doctors = AppSupport.server().area(DoctorRoutes.class);
        String doctor = doctors.addDoctor("周医生", "第五医院", "心内科", "主任医师", null);
        doctors.friends(me).add(doctor);
        // The wait below for lin_least_chat needs this doctor on the home tab, so both the
        // friendship and the signing are set up on the server before launch.
        AppSupport.server().area(FamilyDocRoutes.class).sign(me, null, doctor, "基础包", "100", "80", "2024-01-01", "2025-01-01", new JsonArray());
        // the chat as the doctor's profile opens it from the home tab's doctor
        Activity main = AppSupport.launcher();
        until(() -> main.findViewById(R.id.lin_least_chat).getVisibility() == View.VISIBLE);
        click(main, R.id.lin_least_chat);
        Activity profile = next(main);
        until(() -> profile.findViewById(R.id.btn_msg_con).getVisibility() == View.VISIBLE);
        click(profile, R.id.btn_msg_con);
        ListActivity chat = (ListActivity) next(profile);

        // The article's fields are set by hand; patientLearnUrl is what the opened page receives
        // as its url extra.
        PatitentKnoAttachment article = new PatitentKnoAttachment();
        article.title = "健康知识";
        article.patientLearnTitle = "高血压患者的饮食";
        article.patientLearnUrl = "http://127.0.0.1/article/7";
        article.patientLearnPicUrl = "|/pic/7.png|";
        PatientQueAttachment followUp = new PatientQueAttachment();
        followUp.title = "院外随访";
        followUp.name = "高血压随访问卷";
        // With loveVisitType 0, tapping the row starts OutHightBloodActivity, as asserted below.
        followUp.loveVisitType = "0";
        followUp.loveVisitUrl = "http://127.0.0.1/visit/3";
        NIMClient.getService(MsgService.class).receiveMessage(doctor, article);
        NIMClient.getService(MsgService.class).receiveMessage(doctor, followUp);
        ListView list = chat.getListView();
        // Both messages must be drawn before rows are read; row 0 is the article and row 1 the
        // follow-up, in the order they were received.
        until(() -> list.getAdapter().getCount() == 2);

        View row = list.getAdapter().getView(0, null, list);
        assertEquals("健康知识", text(row, R.id.title));
        assertEquals("高血压患者的饮食", text(row, R.id.knotitle));
        // The row comes fresh from getView, and its click still starts the page; the intent is
        // then taken from the chat's shadow.
        row.performClick();
        Intent opened = Shadows.shadowOf(chat).getNextStartedActivity();
        assertEquals(TechKnoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://127.0.0.1/article/7", opened.getStringExtra("url"));

        row = list.getAdapter().getView(1, null, list);
        assertEquals("高血压随访问卷", text(row, R.id.quedes));
        row.performClick();
        opened = Shadows.shadowOf(chat).getNextStartedActivity();
        assertEquals(OutHightBloodActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://127.0.0.1/visit/3", opened.getStringExtra("url"));
    }
}
