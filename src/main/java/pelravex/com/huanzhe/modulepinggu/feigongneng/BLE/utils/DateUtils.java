/*
 * Formats the current local time and derives an age from the year part of a date string.
 */
package pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static String TIME_FORMAT="yyyy-MM-dd HH:mm:ss";

    public static String getCurrentTime(){
       // A new formatter is built on each call, using the default locale and time zone.
       return new SimpleDateFormat(TIME_FORMAT).format(new Date());
    }

    public static int getAge(String birthDay){
        String now=getCurrentTime();
        // Only the leading four-character years are subtracted, so month and day are ignored.
        // birthDay must start with a four-digit year, or this throws.
        int age=Integer.valueOf(now.substring(0,4))-Integer.valueOf(birthDay.substring(0,4));
        return age;
    }

    public static int getAge2(String birthDay){
        String now=getCurrentTime();
        String nowDate=now.substring(0,4);
        String birthDayDate=birthDay.substring(0,4);
        int age=Integer.valueOf(nowDate)-Integer.valueOf(birthDayDate);
        return age;
    }
}
