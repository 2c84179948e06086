/*
 * Drives the visit-booking flow. doctor() and dept() seed a hospital, a main and a sub department,
 * and a doctor's sessions on the server. The tests then walk the hospital, department and doctor
 * screens, passing each started activity on through next(). One test books a time slot and cancels
 * it from the user's booking list. The other checks the toasts for a session with no slots and for
 * a stopped session, and the message shown when a department has no schedule.
 */
package pelravex.com.huanzhe.module_hnlgb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pelravex.com.huanzhe.AppSupport.next;
import static pelravex.com.huanzhe.AppSupport.row;
import static pelravex.com.huanzhe.AppSupport.screen;
import static pelravex.com.huanzhe.AppSupport.until;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pelravex.com.huanzhe.AppSupport;
import pelravex.com.huanzhe.module_hnlgb.adapter.LgbMainDepartAdapter;
import stubserver.HnlgbRoutes;

@RunWith(RobolectricTestRunner.class)
public class LgbBookingTest {

    /**
     * Doctor JSON in the shape addSession takes; only the id and the name vary between calls,
     * while title and subject are fixed.
     */
    static JsonObject doctor(String id, String name) {
        JsonObject doctor = new JsonObject();
        doctor.addProperty("doctorId", id);
        doctor.addProperty("doctorName", name);
        doctor.addProperty("doctorTitle", "主任医师");
        doctor.addProperty("subject", "冠心病");
        return doctor;
    }

    /** A hospital with a main and a sub department; returns the sub department's id. */
    static String dept(HnlgbRoutes routes, String hospital, String name) {
        // The hospital gets "3" and "东城区". The hospitals screen then shows "[三级医院]", and the
        // booking list shows the district after the hospital name.
        String hospitalId = routes.addHospital(hospital, "3", "东城区");
        // The inner addDept runs first and creates the main department, with no parent and named
        // after the hospital plus "内科". Its id becomes the parent of the sub department, whose id
        // is returned.
        return routes.addDept(hospitalId, routes.addDept(hospitalId, null, hospital + "内科"), name);
    }

    @Test
    public void bookingAVisitFromTheDoctorEntryAndCancellingIt() {
        HnlgbRoutes routes = AppSupport.server().area(HnlgbRoutes.class);
        AppSupport.loggedInUser();
        String deptId = dept(routes, "人民医院", "心内科");
        // One morning session; the trailing strings are its two bookable times. Its date falls on
        // a Monday, which the doctors screen shows as "周一".
        routes.addSession(deptId, doctor("d1", "张医生"), "2030-01-07", "上午", "50", false, "08:00-08:30", "08:30-09:00");

        Activity hospitals = Robolectric.buildActivity(DoctorHnlgbActivity.class).setup().get();
        until(() -> screen(hospitals).contains("人民医院"));
        assertTrue(screen(hospitals).contains("[三级医院]"));
        row(hospitals, hospitals.findViewById(R.id.recyclerView), 0).performClick();

        Activity departs = next(hospitals);
        until(() -> screen(departs).contains("人民医院内科"));
        RecyclerView mains = (RecyclerView) departs.findViewById(R.id.ry_maindepart);
        int main = 0;
        // The main department list may hold other rows, so its index is found by name; if the name
        // never matched, getItem would run past the end of the list.
        while (!"人民医院内科".equals(((LgbMainDepartAdapter) mains.getAdapter()).getItem(main).getDeptName())) {
            main++;
        }
        row(departs, mains, main).performClick();
        // Clicking the main department fills the sub department list, so the sub department's name
        // is on screen before its first row is clicked.
        assertTrue(screen(departs).contains("心内科"));
        row(departs, (RecyclerView) departs.findViewById(R.id.ry_subdepart), 0).performClick();

        Activity doctors = next(departs);
        until(() -> screen(doctors).contains("张医生"));
        assertTrue(screen(doctors).contains("周一"));
        // Each doctor row holds its own RecyclerView of sessions, and row 0 there is the one
        // seeded session.
        RecyclerView sessions = (RecyclerView) row(doctors, (RecyclerView) doctors.findViewById(R.id.ry_doctor), 0)
                .findViewById(R.id.ry_docdata);
        row(doctors, sessions, 0).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure) != null);
        Dialog times = ShadowDialog.getLatestDialog();
        // Confirming before any slot is chosen is refused with a toast, and the dialog stays open.
        times.findViewById(R.id.tv_sure).performClick();
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
        RecyclerView slots = (RecyclerView) times.findViewById(R.id.recycler_view);
        // The dialog's view tree is measured and laid out by hand at 1080 wide so the slot
        // RecyclerView creates view holders; without a layout pass,
        // findViewHolderForAdapterPosition returns null.
        View slotRoot = times.getWindow().getDecorView();
        slotRoot.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        slotRoot.layout(0, 0, 1080, slotRoot.getMeasuredHeight());
        // Position 1 is the second slot, "08:30-09:00", which the booking list must show
        // afterwards.
        slots.findViewHolderForAdapterPosition(1).itemView.performClick();
        times.findViewById(R.id.tv_sure).performClick();

        until(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful booking opens the user's booking list, where row 0 is the new booking.
        Activity mine = next(doctors);
        until(() -> screen(mine).contains("08:30-09:00"));
        assertTrue(screen(mine).contains("人民医院 东城区"));

        // Cancelling goes through the state text and then a confirm dialog; the row reads "已取消"
        // only after the positive button is pressed.
        row(mine, (RecyclerView) mine.findViewById(R.id.recyclerView), 0).findViewById(R.id.tv_state).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> screen(mine).contains("已取消"));
    }

    @Test
    public void sessionsWithNoSlotLeftOrStoppedCannotBeBooked() {
        HnlgbRoutes routes = AppSupport.server().area(HnlgbRoutes.class);
        AppSupport.loggedInUser();
        String deptId = dept(routes, "协和医院", "神经内科");
        // The morning session has no time slots and false as its flag. The afternoon one has a
        // slot but true as its flag. Rows 0 and 1 below give the two different toasts.
        routes.addSession(deptId, doctor("d2", "李医生"), "2030-01-08", "上午", "30", false);
        routes.addSession(deptId, doctor("d2", "李医生"), "2030-01-08", "下午", "30", true, "14:00-14:30");

        // The doctors screen is opened directly with the department extras, skipping the hospital
        // and department screens.
        Activity doctors = Robolectric.buildActivity(LgbDoctorActivity.class,
                new android.content.Intent().putExtra("deptId", deptId).putExtra("deptname", "神经内科")).setup().get();
        until(() -> screen(doctors).contains("李医生"));
        RecyclerView sessions = (RecyclerView) row(doctors, (RecyclerView) doctors.findViewById(R.id.ry_doctor), 0)
                .findViewById(R.id.ry_docdata);
        row(doctors, sessions, 0).performClick();
        assertEquals("该时间段无号", ShadowToast.getTextOfLatestToast());
        row(doctors, sessions, 1).performClick();
        assertEquals("该时间已停诊", ShadowToast.getTextOfLatestToast());

        // A fresh department with no sessions; this intent carries no "deptname" extra.
        Activity empty = Robolectric.buildActivity(LgbDoctorActivity.class,
                new android.content.Intent().putExtra("deptId", dept(routes, "友谊医院", "眼科"))).setup().get();
        until(() -> screen(empty).contains("暂无医生排班"));
    }
}
