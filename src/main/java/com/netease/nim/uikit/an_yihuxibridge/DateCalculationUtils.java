/*
 * Works out whole years of age from a yyyy-MM-dd birthday by comparing it with today on the device
 * clock.
 */
package com.netease.nim.uikit.an_yihuxibridge;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Ages from birthdays.
 */
public class DateCalculationUtils {

    // 由生日（yyyy-MM-dd）算出周岁；生日无法解析时为 0
    public static int age(String birthday) {
        if (birthday == null) {
            return 0;
        }
        Calendar birth = Calendar.getInstance();
        try {
            birth.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(birthday));
        } catch (ParseException e) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        // Starts from the plain year difference: born in May, checked in April ten years later,
        // this gives 10 and the check below makes it 9.
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // One year less until this year's birthday has come.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }
}
