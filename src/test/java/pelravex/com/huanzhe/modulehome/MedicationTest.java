/*
 * Exercises the medication reminder screens, reading rows straight from the list adapters and
 * counts from the local database through DataBaseHelper. setTask is the shared way to create a
 * task: it checks the toast for a missing time, sets the picker's wheels, fills in the name and
 * amount, and saves. Each test then pauses and resumes the list activity before checking it. The
 * checks cover today's record and its done state, the history's task and record tabs, the record
 * count per day, the reminder time, and what deleting a task removes.
 */
package pelravex.com.huanzhe.modulehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pelravex.com.huanzhe.AppSupport.click;
import static pelravex.com.huanzhe.AppSupport.text;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import pelravex.com.huanzhe.AppSupport;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.modeldb.Medicinetask;

/**
 * Medication reminders: a task set for a time of day, today's list with one record per task, and
 * the history of tasks and records.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicationTest {

    static View row(Activity a, int list, int position) {
        ListView listView = (ListView) a.findViewById(list);
        // The row is built fresh from the adapter with no recycled view, so laying out the
        // ListView is not needed. It only reflects the data at the moment of the call, so callers
        // fetch it again after each click.
        return listView.getAdapter().getView(position, null, listView);
    }

    /** The row of the list whose medicine is name; null where none. */
    static View row(Activity a, int list, String name) {
        ListView listView = (ListView) a.findViewById(list);
        // Rows without a tx_med_name view are skipped rather than failing. Only the first match is
        // returned.
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            View row = listView.getAdapter().getView(i, null, listView);
            TextView medicine = (TextView) row.findViewById(R.id.tx_med_name);
            if (medicine != null && name.equals(medicine.getText().toString())) {
                return row;
            }
        }
        return null;
    }

    /** Sets a task from the list screen: picks 20:05 on the picker, then the name and amount. */
    static void setTask(Activity list, String name) {
        click(list.findViewById(R.id.btn_setting_med));
        Activity setting = AppSupport.next(list);
        // Saving before a time is picked is refused with a toast, and the setting screen stays
        // open.
        click(setting.findViewById(R.id.btn_setting_med_ok));
        assertEquals("请选择服药时间！", ShadowToast.getTextOfLatestToast());
        click(setting.findViewById(R.id.btn_time));
        // These lookups depend on the picker dialog's layout. Child 0 of the content holds the
        // button bar at index 0 and the wheel row at index 1. A layout change breaks them.
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup wheels = (ViewGroup) ((ViewGroup) picker.getChildAt(0)).getChildAt(1);
        int n = 0;
        for (int i = 0; i < wheels.getChildCount(); i++) {
            // n counts only NumberPickers. The first three are left alone, the fourth is set to
            // 20, and the fifth and any later ones are set to 5.
            if (wheels.getChildAt(i) instanceof NumberPicker && ++n >= 4) {
                ((NumberPicker) wheels.getChildAt(i)).setValue(n == 4 ? 20 : 5);
            }
        }
        ViewGroup bar = (ViewGroup) ((ViewGroup) picker.getChildAt(0)).getChildAt(0);
        // The bar's third child is the button that confirms the picked time.
        click(bar.getChildAt(2));
        assertTrue(((EditText) setting.findViewById(R.id.btn_time)).getText().toString().startsWith("08:05"));
        ((EditText) setting.findViewById(R.id.ed_name)).setText(name);
        ((EditText) setting.findViewById(R.id.ed_num)).setText("50");
        // With a time, name and amount, the save succeeds and the setting screen finishes.
        click(setting.findViewById(R.id.btn_setting_med_ok));
        assertEquals("设置成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void aTaskShowsInTodaysListIsTakenAndKeptInTheHistory() {
        ActivityController<MedicationActivityMy> controller = Robolectric.buildActivity(MedicationActivityMy.class).setup();
        Activity list = controller.get();
        setTask(list, "沙美特罗");
        // The test relies on a pause and resume to bring the new task into today's list.
        controller.pause().resume();
        TextView state = (TextView) row(list, R.id.list_med, "沙美特罗").findViewById(R.id.tx_med_staue);
        assertEquals("50ug", text(row(list, R.id.list_med, "沙美特罗"), R.id.tx_med_num));
        assertEquals("未完成", state.getText().toString());
        // Tapping the state of today's row marks its record as done. The row is fetched again to
        // read the new text.
        click(state);
        assertEquals("已完成", text(row(list, R.id.list_med, "沙美特罗"), R.id.tx_med_staue));

        click(list.findViewById(R.id.right_layout));
        Activity history = AppSupport.next(list);
        assertTrue(row(history, R.id.listview_med_task, "沙美特罗") != null);
        // Switches the history to records. Its first row is the group for today's date.
        click(history.findViewById(R.id.rb_record));
        View group = row(history, R.id.listview_med_task, 0);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(group, R.id.tx_date));
        // After the date group is clicked, the medicine's row is looked up in the same list with
        // its done state.
        click(group);
        assertEquals("已完成", text(row(history, R.id.listview_med_task, "沙美特罗"), R.id.tx_med_staue));
    }

    @Test
    public void eachTaskHasOneRecordADayAndADeletedTaskLeavesTodaysList() throws Exception {
        ActivityController<MedicationActivityMy> controller = Robolectric.buildActivity(MedicationActivityMy.class).setup();
        Activity list = controller.get();
        setTask(list, "布地奈德");
        // Two pause and resume cycles reload the list twice. The count below proves that a reload
        // does not add a second record for the same day.
        controller.pause().resume().pause().resume();
        Medicinetask task = DataBaseHelper.getHelper(list).getMedTaskDao().queryForEq("mname", "布地奈德").get(0);
        // the reminder is the next 20:05 to come, today or tomorrow (or within this minute, at 20:05)
        long due = task.alarmcode * 1000L - new Date().getTime();
        // The failure message shows the actual offset in ms.
        assertTrue(String.valueOf(due), due > -60 * 1000L && due <= 24 * 3600 * 1000L);
        assertEquals(1, DataBaseHelper.getHelper(list).getMedDao().queryForEq("task_id", task.id).size());

        click(list.findViewById(R.id.right_layout));
        Activity history = AppSupport.next(list);
        // Tapping the state view on the history's task tab deletes the task.
        click(row(history, R.id.listview_med_task, "布地奈德").findViewById(R.id.tx_med_staue));
        // Deleting the task also removes its records.
        assertEquals(0, DataBaseHelper.getHelper(list).getMedDao().queryForEq("task_id", task.id).size());
        assertTrue(row(history, R.id.listview_med_task, "布地奈德") == null);
        controller.pause().resume();
        // After a reload, today's list has no task left, so its empty view shows.
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty).getVisibility());
    }
}
