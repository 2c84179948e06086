/*
 * Checks DateCalculationUtils.age on birthdays counted back from today: exactly 70 years ago gives
 * 70, while one day later gives 69 because that birthday has not come yet; an empty or null
 * birthday gives 0.
 */
package com.netease.nim.uikit.an_yihuxibridge;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;

/**
 * The rule that the profile screens rest on: a patient's age from the birthday.
 */
public class BridgeRulesTest {

    /**
     * Today moved back by whole years and forward by days, in the yyyy-MM-dd form that age parses.
     */
    private static String yearsAgo(int years, int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.YEAR, -years);
        day.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime());
    }

    @Test
    public void ageCountsOnlyBirthdaysThatHaveCome() {
        assertEquals(70, DateCalculationUtils.age(yearsAgo(70, 0)));
        assertEquals(69, DateCalculationUtils.age(yearsAgo(70, 1)));
        assertEquals(0, DateCalculationUtils.age(""));
        assertEquals(0, DateCalculationUtils.age(null));
    }
}
