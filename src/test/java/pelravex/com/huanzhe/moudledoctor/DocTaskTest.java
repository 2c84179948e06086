/*
 * Sets a reminder for a contact through the to-do list, contact picker, task list and reminder
 * form, then reopens the task and to-do screens to find it, and checks the form's order of
 * validation toasts. The doctor is added on the stub server as the patient's friend, and the
 * friend cache is loaded before the contact list is opened.
 */
package pelravex.com.huanzhe.moudledoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pelravex.com.huanzhe.AppSupport.click;
import static pelravex.com.huanzhe.AppSupport.next;
import static pelravex.com.huanzhe.AppSupport.screen;
import static pelravex.com.huanzhe.AppSupport.tap;
import static pelravex.com.huanzhe.AppSupport.text;
import static pelravex.com.huanzhe.AppSupport.until;
import static pelravex.com.huanzhe.moudledoctor.DoctorSupport.patient;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import pelravex.com.huanzhe.AppSupport;
import stubserver.DoctorRoutes;

@RunWith(RobolectricTestRunner.class)
public class DocTaskTest {

    /**
     * Date text in the form the task screens show, offset from today by the given days; -1 gives
     * yesterday.
     */
    private static String day(int daysFromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, daysFromToday);
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(day.getTime());
    }

    @Test
    public void aReminderSetForAContactShowsInItsTasksAndInTheToDoList() {
        String doctor = AppSupport.server().area(DoctorRoutes.class).addDoctor("钱医生", "第三医院", "骨科", "主治医师", null);
        String patient = patient();
        AppSupport.server().area(DoctorRoutes.class).friends(patient).add(doctor);
        // Reloads the friend cache and waits until the doctor is in it, so the contact list's row
        // 0 is that doctor.
        MyUserInfoCache.getInstance().getAllFriendsFromServer(true);
        until(() -> MyUserInfoCache.getInstance().hasFriend(doctor));

        Activity todo = Robolectric.buildActivity(DocTaskAllActivity.class).setup().get();
        click(todo.findViewById(R.id.right_layout));
        Activity contacts = next(todo);
        ListView list = (ListView) contacts.findViewById(R.id.contact_list).findViewById(R.id.list);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Picking a contact closes the contact list and opens that contact's tasks.
        assertTrue(contacts.isFinishing());
        Activity tasks = next(contacts);
        click(tasks.findViewById(R.id.right_layout));
        Activity set = next(tasks);
        assertEquals("钱医生", text(set, R.id.text_user_nick));
        ((EditText) set.findViewById(R.id.ed_remind)).setText("带上片子复诊");
        // the time is picked first, at 07:05, and the date after it keeps it
        click(set.findViewById(R.id.lin_time));
        // Goes down the dialog's content to its second child and sets the first two NumberPickers
        // found to hour 7 and minute 5; other children are skipped and the loop stops after two
        // pickers.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        int[] hourMinute = {7, 5};
        for (int i = 0, n = 0; i < wheels.getChildCount() && n < hourMinute.length; i++) {
            if (wheels.getChildAt(i) instanceof NumberPicker) {
                ((NumberPicker) wheels.getChildAt(i)).setValue(hourMinute[n++]);
            }
        }
        tap("确定");
        click(set.findViewById(R.id.lin_date));
        // The date is confirmed as opened; with the one-day-early option chosen next, the saved
        // task is expected to show day(-1).
        tap("确定");
        click(set.findViewById(R.id.lin_remind));
        tap("提前一天");
        click(set.findViewById(R.id.btn_sure));

        // A new task screen built from the same intent must read the saved reminder back rather
        // than reuse the open screen's state.
        Activity again = Robolectric.buildActivity(DocTaskActivity.class, tasks.getIntent()).setup().get();
        assertTrue(screen(again), screen(again).contains("带上片子复诊") && screen(again).contains(day(-1))
                && screen(again).contains("07:05"));
        // A fresh to-do screen is expected to show the reminder with the doctor's name.
        Activity todoAgain = Robolectric.buildActivity(DocTaskAllActivity.class).setup().get();
        assertTrue(screen(todoAgain).contains("钱医生") && screen(todoAgain).contains("带上片子复诊"));
    }

    @Test
    public void aReminderNeedsItsTextThenItsDateThenItsTime() {
        // Its return value is unused; the call only prepares the user.
        patient();
        Activity set = Robolectric.buildActivity(DocTaskSetActivity.class).setup().get();
        // Each submit reports only the first missing field, in the order text, date, time.
        click(set.findViewById(R.id.btn_sure));
        assertEquals("请填写提醒内容！", ShadowToast.getTextOfLatestToast());
        ((EditText) set.findViewById(R.id.ed_remind)).setText("复诊");
        click(set.findViewById(R.id.btn_sure));
        assertEquals("请选择提醒日期！", ShadowToast.getTextOfLatestToast());
        click(set.findViewById(R.id.lin_date));
        tap("确定");
        click(set.findViewById(R.id.btn_sure));
        assertEquals("请选择提醒时间！", ShadowToast.getTextOfLatestToast());
    }
}
