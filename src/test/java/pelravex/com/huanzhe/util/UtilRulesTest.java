/*
 * Checks the app's mobile-number and blank-text rules, the digit limits that InputUtil puts on a
 * text field, and how DateUtils counts days between two times.
 */
package pelravex.com.huanzhe.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void onlyElevenDigitMobileNumbersPass() {
        assertTrue(StringUtil.checkPhoneMobile("13912345678"));
        assertFalse(StringUtil.checkPhoneMobile("12912345678"));
        // Ten digits fail on length; null returns false instead of throwing.
        assertFalse(StringUtil.checkPhoneMobile("1391234567"));
        assertFalse(StringUtil.checkPhoneMobile(null));
        assertTrue(StringUtil.isBlank(" \n"));
        assertFalse(StringUtil.isBlank(" a"));
    }

    @Test
    public void aLimitedFieldRefusesMoreDigitsThanItsLimits() {
        EditText input = new EditText(RuntimeEnvironment.getApplication());
        // "12.5" fits the limits, but appending a digit to make "12.56" is refused. Setting "123"
        // clears the field rather than cutting it down.
        InputUtil.limitEdit(input.getContext(), input, 2, 1);
        input.setText("12.5");
        assertEquals("12.5", input.getText().toString());
        input.append("6");
        assertEquals("12.5", input.getText().toString());
        input.setText("123");
        assertEquals("", input.getText().toString());
    }

    @Test
    public void daysAreCountedBetweenTheInstantsAsGiven() throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        assertEquals(10, DateUtils.daysBetween(f.parse("2024-03-01 00:00"), f.parse("2024-03-11 00:00")));
        // From 08:30 the span is 9 days and 15.5 hours, which counts as 9: part of a day is not
        // rounded up.
        assertEquals(9, DateUtils.daysBetween(f.parse("2024-03-01 08:30"), f.parse("2024-03-11 00:00")));
    }
}
