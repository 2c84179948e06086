/*
 * Checks the stroke sign screen: with no box ticked, the result starts with "暂未发现", and each of
 * the face, arm and speech boxes ticked on its own makes the result mention 120.
 */
package pelravex.com.huanzhe.module_stroke_aidmap;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FastOneTest {

    @Test
    public void anyOneFastSignCallsForAnAmbulanceAndNoneDoesNot() {
        Activity fast = Robolectric.buildActivity(FastOneActivity.class).setup().get();
        TextView result = (TextView) fast.findViewById(R.id.tv_result);
        fast.findViewById(R.id.btn_sure).performClick();
        assertTrue(result.getText().toString().startsWith("暂未发现"));
        for (int id : new int[]{R.id.cb_face, R.id.cb_arm, R.id.cb_speech}) {
            CheckBox sign = (CheckBox) fast.findViewById(id);
            sign.setChecked(true);
            fast.findViewById(R.id.btn_sure).performClick();
            assertTrue(result.getText().toString().contains("120"));
            // The box is unticked again so the next pass has exactly one box ticked, showing that
            // any single sign is enough.
            sign.setChecked(false);
        }
    }
}
