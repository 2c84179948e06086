/*
 * Follows a doctor's prescription from the chat into the prescription calendar.
 * chatWithPrescription signs the user to a doctor on the server, stores a prescription there,
 * delivers it as a chat message and opens the chat from the home tab. accept takes the
 * prescription on through its dialog, and calendar opens the calendar from the same home activity,
 * which is why home is a field shared by these helpers. The tests cover today's tasks and taking
 * one, a later day's task that cannot be taken, the days-left marks of the task adapter, and
 * stopping a prescription so it moves to the history.
 */
package pelravex.com.huanzhe.moudlepresc;

import static org.junit.Assert.assertEquals;
import static pelravex.com.huanzhe.AppSupport.click;
import static pelravex.com.huanzhe.AppSupport.next;
import static pelravex.com.huanzhe.AppSupport.text;
import static pelravex.com.huanzhe.AppSupport.until;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.view.View;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.sql.Date;
import java.time.LocalDate;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import pelravex.com.huanzhe.AppSupport;
import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.nim_chat.session.extension.PatientPrescAttachment;
import stubserver.DoctorRoutes;
import stubserver.FamilyDocRoutes;
import stubserver.PrescRoutes;

@RunWith(RobolectricTestRunner.class)
public class PrescriptionTest {
    /**
     * Read once, so every date the tests send and compare comes from the same day.
     */
    private static final LocalDate TODAY = LocalDate.now();

    /**
     * Set by chatWithPrescription, and calendar clicks on it, so calendar may only be called after
     * that helper has run.
     */
    private Activity home;

    /**
     * The user, whose family doctor 吴医生 has sent a prescription of aspirin in the chat, opens the
     * chat from the home tab's doctor; returns its list of messages.
     */
    private ListView chatWithPrescription(String drugTime, LocalDate start, LocalDate end) {
        String me = AppSupport.loggedInUser();
        String doctor = AppSupport.server().area(DoctorRoutes.class).addDoctor("吴医生", "人民医院", "呼吸科", "主任医师", null);
        AppSupport.server().area(FamilyDocRoutes.class).sign(me, null, doctor, "基础包", "100", "80", "2024-01-01", "2025-01-01", new JsonArray());
        PatientPrescAttachment prescription = new PatientPrescAttachment();
        // The server returns the stored prescription's key, and the attachment carries it as
        // drugTaskDic so the chat message points at that prescription.
        prescription.drugTaskDic = AppSupport.server().area(PrescRoutes.class)
                .addPrescription(doctor, "阿司匹林", "片剂", "1", "片", drugTime, start.toString(), end.toString());
        // The message arrives as if sent by the doctor; the wait below for lin_least_chat ensures
        // the home tab shows the doctor's chat before its message icon is clicked.
        NIMClient.getService(MsgService.class).receiveMessage(doctor, prescription);
        home = AppSupport.launcher();
        until(() -> home.findViewById(R.id.lin_least_chat).getVisibility() == View.VISIBLE);
        click(home, R.id.img_doc_message);
        return ((ListActivity) next(home)).getListView();
    }

    /** Taps the chat's prescription and takes it on in its dialog until the answer shows; returns the dialog's first drug. */
    private static String accept(ListView chat, String answer) {
        // Row 0 is the prescription message; clicking it opens a dialog whose tx_yes button exists
        // only once the dialog has loaded, hence the wait.
        row(chat, 0).performClick();
        until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tx_yes) != null);
        // The dialog's first drug line is read before accepting and returned to the caller, e.g.
        // 阿司匹林,1片/次,20:00,08:00 when the times 20:00,08:00 are sent.
        String drug = text(row((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list), 0), R.id.tx_med);
        ShadowDialog.getLatestDialog().findViewById(R.id.tx_yes).performClick();
        // Success and refusal both end in a toast, so the caller passes the text it expects; the
        // second accept in the first test expects the already-accepted message.
        until(() -> answer.equals(ShadowToast.getTextOfLatestToast()));
        return drug;
    }

    /** The prescription calendar, as the home tab's entry opens it. */
    private EntryPrescActivity calendar() {
        click(home, R.id.tx_jinriyongyao);
        return (EntryPrescActivity) next(home);
    }

    /**
     * Reads server state directly: it sends a GET to BaseUrl plus path with the stored KEY_TOKEN
     * as Authorization and parses the body as a JSON object. An I/O failure is rethrown unchecked
     * so the test fails with its cause.
     */
    private static JsonObject call(String path) {
        String token = MyPreferenceManager.getInstance().getStringCache("KEY_TOKEN");
        Request.Builder request = new Request.Builder().url(SystemConfig.BaseUrl + path).header("Authorization", token);
        try {
            return new JsonParser().parse(new OkHttpClient().newCall(request.build()).execute().body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Builds a fresh view for the position without a recycled one, so it reflects the adapter's
     * current data whether or not the list has laid it out.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void aPrescriptionTakenOnOnceInTheChatListsTodaysTasksByTimeAndOneIsTaken() {
        // Two times with start and end both today give two tasks on a single date.
        ListView chat = chatWithPrescription("20:00,08:00", TODAY, TODAY);
        assertEquals("用药处方", text(row(chat, 0), R.id.title));
        assertEquals("阿司匹林,1片/次,20:00,08:00", accept(chat, "接受成功"));
        // Accepting posts a reply into the chat, which becomes its second row.
        until(() -> chat.getAdapter().getCount() == 2);
        assertEquals("医生，您好！该用户接受了您的用药任务", ((TextView) row(chat, 1)).getText().toString());
        accept(chat, "您已接受过此用药任务，将不能进行第二次接受");

        EntryPrescActivity entry = calendar();
        ListView list = entry.dateFragment.listView;
        // Two tasks on one date; row 0 must be 08:00 although 20:00 was sent first.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals(1, entry.dateFragment.dates.size());
        View first = row(list, 0);
        assertEquals("08:00", text(first, R.id.tx_time));
        assertEquals("1片", text(first, R.id.tx_med_jiliang));
        // Before taking, row 0 shows tx_med_warn; after the click, row 0 shows img_hub while row
        // 1, not taken, still shows tx_med_warn.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tx_med_warn).getVisibility());

        list.performItemClick(first, 0, 0);
        until(() -> row(list, 0).findViewById(R.id.img_hub).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tx_med_warn).getVisibility());
    }

    @Test
    public void aTaskOfALaterDayIsNotTaken() {
        // Tomorrow's prescription puts one date on the calendar but no task on today's list.
        LocalDate tomorrow = TODAY.plusDays(1);
        accept(chatWithPrescription("08:00", tomorrow, tomorrow), "接受成功");
        PrescDateFragment dates = calendar().dateFragment;
        until(() -> dates.listView.getAdapter() != null && dates.dates.size() == 1);
        assertEquals(0, dates.listView.getAdapter().getCount());
        // Calls the calendar's date listener directly, as a tap on tomorrow would; the LocalDate
        // goes through java.sql.Date to build the CalendarDay.
        dates.onDateSelected(dates.calendarView, CalendarDay.from(Date.valueOf(tomorrow)), true);
        until(() -> dates.listView.getAdapter().getCount() == 1);
        dates.listView.performItemClick(row(dates.listView, 0), 0, 0);
        // Besides the refusal toast, the server's record for tomorrow's task is read and its
        // status must be 0.
        assertEquals("非当日无法执行服药！", ShadowToast.getTextOfLatestToast());
        assertEquals("0", call("/med/getPrescriptionUserByToday?patientId="
                + MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID") + "&date=" + tomorrow)
                .getAsJsonArray("data").get(0).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void theDaysLeftOfAPrescriptionPickItsMark() {
        // End dates 20, 3 and 0 days from today are parsed by Gson straight into the adapter's row
        // type, with no server involved.
        String json = "[{\"endDate\":\"" + TODAY.plusDays(20) + "\"},{\"endDate\":\"" + TODAY.plusDays(3)
                + "\"},{\"endDate\":\"" + TODAY + "\"}]";
        List<res_getPrescriptionInfo.DataBean> rows = new Gson().fromJson(json,
                new TypeToken<List<res_getPrescriptionInfo.DataBean>>() {
                }.getType());
        // A plain set-up Activity is only there to give the ListView a context.
        ListView list = new ListView(Robolectric.buildActivity(Activity.class).setup().get());
        list.setAdapter(new DrugTaskAdapter(rows, list.getContext()));
        // 20 days left picks shape_presc2, and 3 days left picks shape_presc3 with tx_day 3; the
        // row ending today shows 今天结束 in place of a count.
        assertEquals(R.drawable.shape_presc2, mark(row(list, 0)));
        assertEquals("3", text(row(list, 1), R.id.tx_day));
        assertEquals(R.drawable.shape_presc3, mark(row(list, 1)));
        assertEquals("今天结束", text(row(list, 2), R.id.tx_day));
    }

    /**
     * Reads which drawable resource the img_hub image was created from, through its Robolectric
     * shadow.
     */
    private static int mark(View row) {
        return Shadows.shadowOf(((ImageView) row.findViewById(R.id.img_hub)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aStoppedPrescriptionLeavesTheTasksForTheHistory() {
        accept(chatWithPrescription("08:00", TODAY, TODAY.plusDays(9)), "接受成功");
        EntryPrescActivity entry = calendar();
        // button22 moves the calendar to its task tab; idling the main looper lets the fragment
        // change happen before taskFragment is read.
        entry.group.check(R.id.button22);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ListView list = entry.taskFragment.listView;
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("阿司匹林,1片/次,08:00", text(row(list, 0), R.id.tx_med));
        // A prescription running from today to today plus 9 shows 9 days.
        assertEquals("9", text(row(list, 0), R.id.tx_day));

        // The long press is called through the list's own listener; the positive button of its
        // confirm dialog stops the task, after which the list's adapter becomes null.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 0, 0);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认要终止此用药任务?", Shadows.shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> list.getAdapter() == null);

        // right_layout opens the history, where the stopped prescription shows its drug line and
        // the doctor's name.
        AppSupport.click(entry.findViewById(R.id.right_layout));
        PrescHisActivity history = (PrescHisActivity) AppSupport.next(entry);
        until(() -> history.listView.getAdapter() != null);
        assertEquals("阿司匹林,1片/次,08:00", text(row(history.listView, 0), R.id.tx_med));
        assertEquals("吴医生", text(row(history.listView, 0), R.id.tx_from));
    }
}
