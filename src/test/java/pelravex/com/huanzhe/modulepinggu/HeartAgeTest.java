package pelravex.com.huanzhe.modulepinggu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pelravex.com.huanzhe.AppSupport;

/**
 * The heart age self test of the home menu: the age typed in plus the years of each ticked risk.
 */
@RunWith(RobolectricTestRunner.class)
public class HeartAgeTest {

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void heartAgeAddsTheTickedRisks() {
        Activity intro = Robolectric.buildActivity(HeartTestEntry.class).setup().get();
        click(intro, R.id.btn_start);
        Activity test = AppSupport.next(intro);
        ((EditText) test.findViewById(R.id.ed_age)).setText("50");
        click(test, R.id.lin_q1);
        click(test, R.id.lin_q2);
        click(test, R.id.lin_q2);
        click(test, R.id.lin_q11);
        click(test, R.id.btn_submit);
        assertEquals("59岁", ((TextView) AppSupport.next(test).findViewById(R.id.tx_result)).getText().toString());
    }
}
