/*
 * Holds one record's text, a creation timestamp and up to nine image paths, and turns them into
 * display-ready fields. fixData must be called only after createDate has been filled in. It
 * converts createDate.time into the short date label in date, and collects every non-empty image
 * path, prefixed with SystemConfig.BaseUrl, into photos in order 1 to 9. setDate instead labels
 * the record with the current device time using the same pattern.
 */
package pelravex.com.huanzhe.sickmodule.bean;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import pelravex.com.huanzhe.SystemConfig;

public class sickbean {
    public String id;
    public String medicalContext;
    public String medicalImg1;
    public String msg;
    public String medicalImg2;
    public String medicalImg3;
    public String medicalImg4;
    /**
     * Filled only by fixData, which appends without clearing, so a second call adds each photo
     * again.
     */
    public List<String> photos=new ArrayList<>();
    /**
     * time holds epoch milliseconds as decimal text; fixData parses it with Long.parseLong.
     */
    public class Mydate{
        public String time;
    }
    public String date;
    public Mydate createDate;
    public String medicalImg5;
    public String medicalImg6;
    public String medicalImg7;
    public String medicalImg8;
    public String medicalImg9;
    public String type;

    /**
     * Gives a locale-dependent weekday name, a line break, then month-day, for example "Mon \n
     * 03-05" with spaces around the break. One formatter is created per record.
     */
    SimpleDateFormat sf=new SimpleDateFormat("E \n MM-dd");
    public void setDate()
    {
        Calendar calendar =Calendar.getInstance();
        date=sf.format(calendar.getTime());
    }
    public void fixData(){
        // A null createDate or a time that is not a plain long (null, empty, or containing a
        // decimal point) throws here before date or photos change.
        long d=Long.parseLong(createDate.time);
        Calendar calendar=Calendar.getInstance();
        calendar.setTimeInMillis(d);
        date=sf.format(calendar.getTime());
        // TextUtils.isEmpty is true for both null and "", so missing and blank slots are skipped
        // and the remaining URLs keep slot order.
        if(!TextUtils.isEmpty(medicalImg1))
        {
            photos.add(SystemConfig.BaseUrl+medicalImg1);
        }
        if(!TextUtils.isEmpty(medicalImg2))
        {
            photos.add(SystemConfig.BaseUrl+medicalImg2);
        }
        if(!TextUtils.isEmpty(medicalImg3))
        {
            photos.add(SystemConfig.BaseUrl+medicalImg3);
        }
        if(!TextUtils.isEmpty(medicalImg4))
        {
            photos.add(SystemConfig.BaseUrl+medicalImg4);
        }
        if(!TextUtils.isEmpty(medicalImg5))
        {
            photos.add(SystemConfig.BaseUrl+medicalImg5);
        }
        if(!TextUtils.isEmpty(medicalImg6))
        {
            photos.add(SystemConfig.BaseUrl+medicalImg6);
        }
        if(!TextUtils.isEmpty(medicalImg7))
        {
            photos.add(SystemConfig.BaseUrl+medicalImg7);
        }
        if(!TextUtils.isEmpty(medicalImg8))
        {
            photos.add(SystemConfig.BaseUrl+medicalImg8);
        }
        if(!TextUtils.isEmpty(medicalImg9))
        {
            photos.add(SystemConfig.BaseUrl+medicalImg9);
        }
    }
}
