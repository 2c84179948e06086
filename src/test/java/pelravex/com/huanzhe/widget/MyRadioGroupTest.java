/*
 * Shows that MyRadioGroup keeps a single choice among RadioButtons placed inside nested rows, not
 * only among its direct children. It reports each change of choice to its listener by button id,
 * with -1 once the choice is cleared.
 */
package pelravex.com.huanzhe.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyRadioGroupTest {

    @Test
    public void buttonsInNestedRowsAreOneChoice() {
        Context context = RuntimeEnvironment.getApplication();
        MyRadioGroup group = new MyRadioGroup(context);
        LinearLayout row1 = new LinearLayout(context);
        LinearLayout row2 = new LinearLayout(context);
        RadioButton a = new RadioButton(context);
        RadioButton b = new RadioButton(context);
        // The ids are set explicitly because the group reports and checks buttons by id.
        a.setId(11);
        b.setId(12);
        row1.addView(a);
        row2.addView(b);
        group.addView(row1);
        group.addView(row2);
        final List<Integer> heard = new ArrayList<>();
        group.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup g, int checkedId) {
                heard.add(checkedId);
            }
        });
        a.performClick();
        b.performClick();
        // Clicking b in the second row unchecks a in the first row.
        assertFalse(a.isChecked());
        assertTrue(b.isChecked());
        group.check(11);
        assertTrue(a.isChecked());
        assertFalse(b.isChecked());
        group.clearCheck();
        assertFalse(a.isChecked());
        // Each change is heard once and in order: two clicks, check(11), then clearCheck as -1.
        assertEquals("[11, 12, 11, -1]", heard.toString());
    }
}
