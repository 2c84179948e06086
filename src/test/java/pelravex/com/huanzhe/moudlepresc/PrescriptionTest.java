package pelravex.com.huanzhe.moudlepresc;

import static org.junit.Assert.assertEquals;
import static pelravex.com.huanzhe.AppSupport.text;
import static pelravex.com.huanzhe.AppSupport.until;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.sql.Date;
import java.time.LocalDate;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import pelravex.com.huanzhe.AppSupport;
import pelravex.com.huanzhe.SystemConfig;
import stubserver.DoctorRoutes;
import stubserver.PrescRoutes;

@RunWith(RobolectricTestRunner.class)
public class PrescriptionTest {
    private static final LocalDate TODAY = LocalDate.now();

    /** Doctor 吴医生's prescription of aspirin, as the doctors' app sends it; returns its id (medId). */
    private static String prescribe(String drugTime, LocalDate start, LocalDate end) {
        String doctor = AppSupport.server().area(DoctorRoutes.class).addDoctor("吴医生", "人民医院", "呼吸科", "主任医师", null);
        return AppSupport.server().area(PrescRoutes.class)
                .addPrescription(doctor, "阿司匹林", "片剂", "1", "片", drugTime, start.toString(), end.toString());
    }

    /** Takes on a prescription as the chat's prescription message does once the patient accepts it. */
    private static void accept(String medId) {
        String code = call("/med/getPrescription?medId=" + medId, null).getAsJsonObject("data").get("code").getAsString();
        JsonObject info = new JsonObject();
        info.addProperty("patientId", MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID"));
        info.add("codes", new JsonParser().parse("[\"" + code + "\"]"));
        assertEquals("0", call("/med/addUserPrescriptionRecordsInfo", info.toString()).get("success").getAsString());
    }

    private static JsonObject call(String path, String json) {
        String token = MyPreferenceManager.getInstance().getStringCache("KEY_TOKEN");
        if (json != null) {
            return AppSupport.post(path, token, RequestBody.create(MediaType.parse("text/plain"), json));
        }
        Request.Builder request = new Request.Builder().url(SystemConfig.BaseUrl + path).header("Authorization", token);
        try {
            return new JsonParser().parse(new OkHttpClient().newCall(request.build()).execute().body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void todaysTasksAreListedByTimeAndOneIsTaken() {
        AppSupport.loggedInUser();
        accept(prescribe("20:00,08:00", TODAY, TODAY));
        EntryPrescActivity entry = Robolectric.buildActivity(EntryPrescActivity.class).setup().get();
        ListView list = entry.dateFragment.listView;
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals(1, entry.dateFragment.dates.size());
        View first = row(list, 0);
        assertEquals("08:00", text(first, R.id.tx_time));
        assertEquals("1片", text(first, R.id.tx_med_jiliang));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tx_med_warn).getVisibility());

        list.performItemClick(first, 0, 0);
        until(() -> row(list, 0).findViewById(R.id.img_hub).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tx_med_warn).getVisibility());
    }

    @Test
    public void aTaskOfALaterDayIsNotTaken() {
        AppSupport.loggedInUser();
        LocalDate tomorrow = TODAY.plusDays(1);
        accept(prescribe("08:00", tomorrow, tomorrow));
        PrescDateFragment dates = Robolectric.buildActivity(EntryPrescActivity.class).setup().get().dateFragment;
        until(() -> dates.listView.getAdapter() != null && dates.dates.size() == 1);
        assertEquals(0, dates.listView.getAdapter().getCount());
        dates.onDateSelected(dates.calendarView, CalendarDay.from(Date.valueOf(tomorrow)), true);
        until(() -> dates.listView.getAdapter().getCount() == 1);
        dates.listView.performItemClick(row(dates.listView, 0), 0, 0);
        assertEquals("非当日无法执行服药！", ShadowToast.getTextOfLatestToast());
        assertEquals("0", call("/med/getPrescriptionUserByToday?patientId="
                + MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID") + "&date=" + tomorrow, null)
                .getAsJsonArray("data").get(0).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void theDaysLeftOfAPrescriptionPickItsMark() {
        String json = "[{\"endDate\":\"" + TODAY.plusDays(20) + "\"},{\"endDate\":\"" + TODAY.plusDays(3)
                + "\"},{\"endDate\":\"" + TODAY + "\"}]";
        List<res_getPrescriptionInfo.DataBean> rows = new Gson().fromJson(json,
                new TypeToken<List<res_getPrescriptionInfo.DataBean>>() {
                }.getType());
        ListView list = new ListView(Robolectric.buildActivity(Activity.class).setup().get());
        list.setAdapter(new DrugTaskAdapter(rows, list.getContext()));
        assertEquals(R.drawable.shape_presc2, mark(row(list, 0)));
        assertEquals("3", text(row(list, 1), R.id.tx_day));
        assertEquals(R.drawable.shape_presc3, mark(row(list, 1)));
        assertEquals("今天结束", text(row(list, 2), R.id.tx_day));
    }

    private static int mark(View row) {
        return Shadows.shadowOf(((ImageView) row.findViewById(R.id.img_hub)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aStoppedPrescriptionLeavesTheTasksForTheHistory() {
        AppSupport.loggedInUser();
        accept(prescribe("08:00", TODAY, TODAY.plusDays(9)));
        EntryPrescActivity entry = Robolectric.buildActivity(EntryPrescActivity.class).setup().get();
        entry.group.check(R.id.button22);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ListView list = entry.taskFragment.listView;
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("阿司匹林,1片/次,08:00", text(row(list, 0), R.id.tx_med));
        assertEquals("9", text(row(list, 0), R.id.tx_day));

        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 0, 0);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认要终止此用药任务?", Shadows.shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> list.getAdapter() == null);

        AppSupport.click(entry.findViewById(R.id.right_layout));
        PrescHisActivity history = (PrescHisActivity) AppSupport.next(entry);
        until(() -> history.listView.getAdapter() != null);
        assertEquals("阿司匹林,1片/次,08:00", text(row(history.listView, 0), R.id.tx_med));
        assertEquals("吴医生", text(row(history.listView, 0), R.id.tx_from));
    }
}
