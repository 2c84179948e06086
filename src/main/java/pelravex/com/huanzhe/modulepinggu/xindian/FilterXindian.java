/*
 * Collects coded events, each with a numeric value, and sums them up as a severity level plus a
 * text of labels. insert runs once per event: it counts the event and keeps its value, records
 * each code once and raises resultint, while for codes 4, 7, 17, 19 and 32 it only counts
 * occurrences. getResult must run afterwards: it turns the sum into a mean and takes the highest
 * and lowest values. It then applies the count and mean thresholds and joins the res_arr labels of
 * the collected codes into res.
 */
package pelravex.com.huanzhe.modulepinggu.xindian;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;

public class FilterXindian {


    public int avgheart = 0;

    public int highheart = 0;

    public int lowheart = 0;

    /**
     * Severity level: -1 until any level is set, then the highest of 0, 1 and 2 seen so far.
     */
    public int resultint = -1;

    public String res = "";

    /**
     * Number of insert calls and the divisor for the mean, so zero makes getResult throw
     * ArithmeticException.
     */
    public int timecount = 0;


    /**
     * Distinct codes in first-seen order, used as indexes into res_arr when the text is built.
     */
    private List<Integer> result = new ArrayList<Integer>();

    private List<Integer> heart = new ArrayList<Integer>();
    /**
     * Occurrence counters for the codes that are judged by frequency in getResult rather than at
     * each insert.
     */
    int time4 = 0;
    int time7 = 0;
    int time17 = 0;
    int  time19 = 0;
    int time32 = 0;

    /**
     * Labels indexed by code 0..35; empty entries produce no text.
     */
    public static final String[] res_arr =new String[]{
            "停搏",
            "房颤",
            "室颤",
            "室性早搏RonT",
            "频发室性早搏",
            "",
            "成对室性早搏",
            "偶发室性早搏",
            "室性早搏二联律",
            "室性早搏三联律",
            "窦性心动过速",
            "窦性心动过缓",
            "",
            "",
            "",
            "",
            "窦性静止",
            "室上性早搏",
            "",
            "偶发房性早搏",
            "",
            "",
            "",
            "",
            "",
            "",
            "室上性心动过速",
            "短阵室性心动过速",
            "心室自身心律",
            "",
            "束支传导阻滞",
            "",
            "频发房性早搏",
            "房性早搏三联律",
            "房性早搏二联律",
            "房室传导阻滞"

    };
    public FilterXindian(){
        result.clear();
         avgheart = 0;

         highheart = 0;

         lowheart = 0;

         timecount = 0;

         time4 = 0;

         time32 = 0;

         time19 = 0;

         time7 = 0;

         time17 = 0;
    }

    /**
     * Keeps the maximum, so a later lower level never lowers the result.
     */
    private void setResult(int i){
        if(i > resultint){
            resultint = i;
        }
    }

    /**
     * avgheart holds the running sum here, not a mean, until getResult divides it. Codes without a
     * case (5, 11 to 15 and others) are recorded with no level; codes 11 and 26 get their level
     * later from the mean.
     */
    public void insert(int TN,  int consumeLi) {
        timecount ++;
        avgheart += consumeLi;
        heart.add(consumeLi);
        // codes beyond res_arr are ignored
        if(TN > 35){
            return;
        }
        switch (TN) {
            case 0:
                //停搏
                setResult(2);
               // The contains check keeps each code once, however often it arrives.
               if(!result.contains(TN)) {
                   result.add(TN);
               }
                break;
            case 1:
                //房颤
                setResult(2);
                if(!result.contains(TN)) {
                    result.add(TN);
                }
                break;
            case 2:
                setResult(2);
                if(!result.contains(TN)) {
                    result.add(TN);
                }
                break;
            case 3:
                //室性早搏RonT
                setResult(2);
                if(!result.contains(TN)) {
                    result.add(TN);
                }
                break;
            case 4:
                time4 ++;
                break;
            case 6:
                setResult(1);
                if(!result.contains(TN)) {
                    result.add(TN);
                }
                break;
            case 7:
                time7 ++;
                break;
            case 8:
                setResult(2);
                if(!result.contains(TN)) {
                    result.add(TN);
                }
                break;

            case 9:
                setResult(1);
                if(!result.contains(TN)) {
                    result.add(TN);
                }
                break;
            case 10:
                setResult(0);
                if(!result.contains(TN)) {
                    result.add(TN);
                }
                break;
            case 16:
                setResult(1);
                if(!result.contains(TN)) {
                    result.add(TN);
                }
                break;
            case 17:
                time17 ++;
                break;
            case 19:
                time19 ++;
                break;
            case 27:
                setResult(2);
                if(!result.contains(TN)) {
                    result.add(TN);
                }
                break;
            case 28:
                setResult(2);
                if(!result.contains(TN)) {
                    result.add(TN);
                }
                break;
            case 30:
                setResult(1);
                if(!result.contains(TN)) {
                    result.add(TN);
                }
                break;
            case 32:
                time32 ++;
                break;
            case 33:
                setResult(1);
                if(!result.contains(TN)) {
                    result.add(TN);
                }
                break;

            case 35:
                //房室传导阻滞
                setResult(1);
                if(!result.contains(TN)) {
                    result.add(TN);
                }
                break;


            default:
                if(!result.contains(TN)) {
                    result.add(TN);
                }
                break;

        }
    }

    /**
     * Needs at least one prior insert, or the division and Collections.max on an empty list throw.
     * Run it once, because it replaces the sum with the mean and appends to res.
     */
    public void getResult(){
        // Integer division truncates: the values 70, 81 and 90 sum to 241 and give 80.
        avgheart = avgheart / timecount;

        highheart  = Collections.max(heart);

        lowheart = Collections.min(heart);

        // More than five means six or more: five code-4 events add nothing, while six add code 4
        // at level 1.
        if(time4 > 5){
            //频发室性早搏
            result.add(4);
            setResult(1);
        }
        // One to four occurrences add the code at level 0; zero, or five and more, add nothing.
        if(time7 < 5 && time7 > 0){
            //偶发室性早搏
            result.add(7);
            setResult(0);
        }
        if(time17 < 5 && time17 > 0){
            result.add(17);
            setResult(0);
        }

        if(time19 < 5 && time19 > 0){
            result.add(19);
            setResult(0);
        }
        if(time32 > 5){
            //频发房性早搏
            result.add(32);
            setResult(1);
        }
            // Code 11 is graded by the mean: below 40 gives level 2, 40-49 level 1, 50-59 level 0,
            // and 60 or above changes nothing.
            if(result.contains(11)){
                if(avgheart < 40){
                    setResult(2);
                }else if(avgheart < 50){
                    setResult(1);
                }else if(avgheart < 60){
                    setResult(0);
                }
            }

            // Code 26 raises the level to 2 only when the mean exceeds 160.
            if(result.contains(26)){
                if(avgheart > 160){
                    setResult(2);
                }
            }



        for(int i = 0; i < result.size(); i++){
            LogUtil.e("Filter", "res"+i + "=" + result.get(i));
            // Each non-empty label is followed by one space, so res ends with a trailing space;
            // codes with empty labels add nothing.
            if(!res_arr[result.get(i)].equals("") ){
               res = res+  res_arr[result.get(i)] + " ";

            }
        }

        // Falls back to a fixed message when no collected code has a label, including when no
        // codes were collected at all.
        if(res.equals("")){
            res = "监测结果一切正常！";
        }

    }

}
