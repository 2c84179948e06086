package com.netease.nim.uikit.an_yihuxibridge;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;

/**
 * The rules that the profile and contact screens rest on: a patient's age from the birthday, and
 * a contact's sort letter from the first character of the name.
 */
public class BridgeRulesTest {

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

    @Test
    public void sortLetterIsThePinyinInitialOfTheFirstCharacter() {
        assertEquals("Z", HanziToPinyin.getInstance().get("张三").get(0).target);
        assertEquals("b", HanziToPinyin.getInstance().get("bob").get(0).target);
        assertEquals(3, HanziToPinyin.getInstance().get("bob").size());
    }
}
