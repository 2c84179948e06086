/*
 * Drives the home-menu editor from the home tab and checks that the server keeps the chosen
 * entries in their order and that the home tab then shows them. It also checks that, across the
 * static item lists, no menu id is given two names. laidOut gives the window a fixed size so the
 * editor's RecyclerView has rows. tap finds a row by item type and name and sends a down and an up
 * touch to the centre of one of that row's views. savedMenu reads the stored menu back through the
 * server. The edit test relies on this order: open the editor from home, press right_layout, tap,
 * press right_layout again, then pause and resume home.
 */
package pelravex.com.huanzhe.modulehomemenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pelravex.com.huanzhe.AppSupport.text;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import pelravex.com.huanzhe.AppSupport;
import pelravex.com.huanzhe.MainActivity;

/**
 * Editing the home menu from the home tab's manage entry: the entries picked in the full list, in
 * their order, are kept on the server and shown on the home tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuEditTest {

    /**
     * Measures and lays out the whole window at exactly 1080 by 6000 pixels so the list has a size
     * and binds view holders for its rows. findViewHolderForAdapterPosition gives null for a
     * position with no laid-out holder, so tap would fail without this step.
     */
    static RecyclerView laidOut(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        return (RecyclerView) a.findViewById(R.id.rv_list);
    }

    /** Taps the view of the row of this item type and name, as a finger on the list would. */
    static void tap(Activity a, int itemType, String name, int viewId) {
        // Layout is redone before each tap, because an earlier tap can change which rows the list
        // holds.
        RecyclerView list = laidOut(a);
        MenuEditActivityNew.MixAdapter adapter = (MenuEditActivityNew.MixAdapter) list.getAdapter();
        // Type and name together select the row, so the same name under another item type is not
        // matched. The first matching position is used.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            MyMultipleItem item = adapter.getItem(i);
            if (item.itemType == itemType && name.equals(item.name)) {
                View target = list.findViewHolderForAdapterPosition(i).itemView.findViewById(viewId);
                // The rectangle starts in the target's own coordinates and is shifted into the
                // list's. For example, a 40 by 40 icon at x 1000, y 300 in the list is touched at
                // 1020, 320.
                Rect r = new Rect(0, 0, target.getWidth(), target.getHeight());
                list.offsetDescendantRectToMyCoords(target, r);
                long t = SystemClock.uptimeMillis();
                // Dispatching through the list, rather than calling performClick, sends the touch
                // down the view tree as a finger would. The up event follows the down by 10 ms at
                // the same point.
                list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
                // Advances the main looper by one second so that posted work from the click has
                // run before the caller's next step.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return;
            }
        }
        // Reached only when no row has both the type and the name.
        throw new AssertionError("no " + name);
    }

    /** The menu that the server keeps for the user; null before one is saved. */
    static String savedMenu(String id) {
        JsonObject reply = AppSupport.post("/API/V2/getHomeModule", null, new FormBody.Builder().add("username", id).build());
        // The reply's info object holds the stored menu as a JSON string under moduleJson. A reply
        // without info gives null.
        JsonObject info = reply.getAsJsonObject("info");
        return info == null ? null : info.get("moduleJson").getAsString();
    }

    @Test
    public void entriesPickedFromHomesManageAreSavedAndShownOnHome() throws Exception {
        String id = AppSupport.loggedInUser();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        final Activity main = home.get();
        // Home shows its first default entry once the menu has loaded, before the manage link is
        // used.
        AppSupport.until(() -> "血压-倍泰".equals(text(main, R.id.tx_menu_name1)));
        main.findViewById(R.id.tx_health_guanli).performClick();
        Activity edit = AppSupport.next(main);
        laidOut(edit);
        // The first press of right_layout comes before the taps and the second after them. The
        // saved menu is checked only after the second press.
        edit.findViewById(R.id.right_layout).performClick();
        // Removes one entry from the chosen rows through its img_ed1 icon, then adds one from the
        // full list through img_ed.
        tap(edit, MyMultipleItem.TYPE_CHOSED, "血糖测量", R.id.img_ed1);
        tap(edit, MyMultipleItem.TYPE_ONLY_SHOW, "体温", R.id.img_ed);
        edit.findViewById(R.id.right_layout).performClick();
        // The stored menu must equal this exact string: each entry as name and menu_id, in display
        // order, with the removed entry gone and the added one last.
        AppSupport.until(() -> "[{\"name\":\"血压-倍泰\",\"menu_id\":20},{\"name\":\"生化-百捷\",\"menu_id\":17},{\"name\":\"体温\",\"menu_id\":15}]".equals(savedMenu(id)));
        // Pausing and resuming home lets it show the saved menu. Slot 3 must hold the added entry
        // and slot 2 the second saved one.
        home.pause().resume();
        AppSupport.until(() -> "体温".equals(text(main, R.id.tx_menu_name3)));
        assertEquals("生化-百捷", text(main, R.id.tx_menu_name2));
    }

    @Test
    public void eachMenuIdNamesOneEntryInEveryList() {
        // The copy keeps addAll from changing the list that getData returned.
        List<MyMultipleItem> all = new ArrayList<>(MyMultipleItem.getData());
        all.addAll(MyMultipleItem.getJCData());
        all.addAll(MyMultipleItem.getPGData());
        Map<Integer, String> names = new HashMap<>();
        for (MyMultipleItem item : all) {
            // An id of -1 is skipped, so any number of items may carry it.
            if (item.menu_id != -1) {
                // put returns the name already held for this id. The assertion lets an id repeat
                // only with the same name; two names for one id fail with both names in the
                // message.
                String before = names.put(item.menu_id, item.name);
                assertTrue(before + " / " + item.name, before == null || before.equals(item.name));
            }
        }
    }
}
