/*
 * Holds one day's blood-glucose readings as strings: eight slot values, each with a matching _id
 * and _up field, plus day, date, mouth and year. The adapters display the values and post the _id
 * fields in events.
 */
package pelravex.com.huanzhe.modulepinggu.xuetang.adapter;

import android.text.TextUtils;

public class xuetangbean {
    public String va_mor;
    public String va_mor_id;
    public String va_mor_up;

    public String va_a_bre;
    public String va_a_din;
    public String va_sleep_id;
    public String va_sleep;
    public String va_sleep_up;

    public String va_b_bre;
    public String va_b_din;
    public String va_a_bre_id;
    public String va_a_din_id;
    public String va_a_bre_up;
    public String va_a_din_up;

    public String va_b_lau;
    public String va_a_lau;
    public String va_b_bre_id;
    public String va_b_lau_id;
    public String va_b_bre_up;
    public String va_b_lau_up;

    public String va_a_lau_up;
    public String va_b_din_up;

    public String day;
    public String date;
    public String mouth;
    public String year;

    public String va_b_din_id;
    public String va_a_lau_id;

    /**
     * Returns false only when all eight value fields are null or empty; ids and _up fields are
     * ignored. For example, a bean with only va_sleep = "6.1" returns true.
     */
    public boolean hasdata(){
        if(TextUtils.isEmpty(va_mor)&&TextUtils.isEmpty(va_a_bre)&&TextUtils.isEmpty(va_sleep)
                &&TextUtils.isEmpty(va_b_bre)&&TextUtils.isEmpty(va_b_lau)&&TextUtils.isEmpty(va_a_lau)
                &&TextUtils.isEmpty(va_b_din)&&TextUtils.isEmpty(va_a_din)){
            return  false;
        }else {
            return  true;
        }
    }
}
