package pelravex.com.huanzhe.nim_chat.session.viewholder;

import static org.junit.Assert.assertEquals;
import static pelravex.com.huanzhe.AppSupport.text;
import static pelravex.com.huanzhe.AppSupport.until;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import pelravex.com.huanzhe.AppSupport;
import pelravex.com.huanzhe.moudleouthos.OutHightBloodActivity;
import pelravex.com.huanzhe.moudleouthos.TechKnoActivity;
import stubserver.DoctorRoutes;
import stubserver.PrescRoutes;
import pelravex.com.huanzhe.nim_chat.session.extension.PatientIntroAttachment;
import pelravex.com.huanzhe.nim_chat.session.extension.PatientPrescAttachment;
import pelravex.com.huanzhe.nim_chat.session.extension.PatientQueAttachment;
import pelravex.com.huanzhe.nim_chat.session.extension.PatitentKnoAttachment;

@RunWith(RobolectricTestRunner.class)
public class CustomMessagesTest {

    private static IMMessage message(String to, String from, MsgAttachment attachment) {
        IMMessage message = new IMMessage(to, SessionTypeEnum.P2P, null, attachment);
        message.setFromAccount(from);
        return message;
    }

    @Test
    public void anArticleAndAFollowUpFromTheDoctorShowAndOpenTheirPages() {
        String me = AppSupport.loggedInUser();
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        PatitentKnoAttachment article = new PatitentKnoAttachment();
        article.title = "健康知识";
        article.patientLearnTitle = "高血压患者的饮食";
        article.patientLearnUrl = "http://127.0.0.1/article/7";
        article.patientLearnPicUrl = "|/pic/7.png|";
        View row = new MsgViewHolderPatientKno(new BaseMultiItemFetchLoadAdapter()).bind(chat, message(me, "doc1", article));
        assertEquals("健康知识", text(row, R.id.title));
        assertEquals("高血压患者的饮食", text(row, R.id.knotitle));
        row.performClick();
        Intent opened = Shadows.shadowOf(chat).getNextStartedActivity();
        assertEquals(TechKnoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://127.0.0.1/article/7", opened.getStringExtra("url"));

        PatientQueAttachment followUp = new PatientQueAttachment();
        followUp.title = "院外随访";
        followUp.name = "高血压随访问卷";
        followUp.loveVisitType = "0";
        followUp.loveVisitUrl = "http://127.0.0.1/visit/3";
        row = new MsgViewHolderPatientQue(new BaseMultiItemFetchLoadAdapter()).bind(chat, message(me, "doc1", followUp));
        assertEquals("高血压随访问卷", text(row, R.id.quedes));
        row.performClick();
        opened = Shadows.shadowOf(chat).getNextStartedActivity();
        assertEquals(OutHightBloodActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://127.0.0.1/visit/3", opened.getStringExtra("url"));
    }

    @Test
    public void aCardIsWhiteOnMyOwnBubbleAndDarkOnTheDoctors() {
        String me = AppSupport.loggedInUser();
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        PatientIntroAttachment card = new PatientIntroAttachment();
        card.title = "推荐医生";
        card.name = "李医生";
        View mine = new MsgViewHolderPatientIntro(new BaseMultiItemFetchLoadAdapter()).bind(chat, message("doc1", me.toLowerCase(), card));
        View theirs = new MsgViewHolderPatientIntro(new BaseMultiItemFetchLoadAdapter()).bind(chat, message(me, "doc1", card));
        assertEquals("李医生", text(mine, R.id.nickname));
        assertEquals(Color.WHITE, ((TextView) mine.findViewById(R.id.nickname)).getCurrentTextColor());
        assertEquals(Color.parseColor("#333333"), ((TextView) theirs.findViewById(R.id.nickname)).getCurrentTextColor());
    }

    @Test
    public void aPrescriptionFromTheDoctorIsTakenOnOnlyOnce() {
        String me = AppSupport.loggedInUser();
        String doctor = AppSupport.server().area(DoctorRoutes.class).addDoctor("周医生", "第五医院", "心内科", "主任医师", null);
        PatientPrescAttachment prescription = new PatientPrescAttachment();
        prescription.drugTaskDic = AppSupport.server().area(PrescRoutes.class).addPrescription(doctor, "硝苯地平", "片剂", "1", "片",
                "08:00", LocalDate.now().toString(), LocalDate.now().plusDays(6).toString());
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        View row = new MsgViewHolderPatientPresc(new BaseMultiItemFetchLoadAdapter()).bind(chat, message(me, doctor, prescription));
        assertEquals("用药处方", text(row, R.id.title));

        for (String answer : new String[]{"接受成功", "您已接受过此用药任务，将不能进行第二次接受"}) {
            row.performClick();
            until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tx_yes) != null);
            ListView drugs = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
            assertEquals("硝苯地平,1片/次,08:00", text(drugs.getAdapter().getView(0, null, drugs), R.id.tx_med));
            ShadowDialog.getLatestDialog().findViewById(R.id.tx_yes).performClick();
            until(() -> answer.equals(ShadowToast.getTextOfLatestToast()));
        }
    }
}
