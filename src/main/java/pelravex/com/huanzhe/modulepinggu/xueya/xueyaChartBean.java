package pelravex.com.huanzhe.modulepinggu.xueya;

import java.util.Date;

/**
 * One point of the blood-pressure, oxygen and sugar charts. count starts at 1, so a point that
 * other readings of its day are summed into averages over all of them.
 */
public class xueyaChartBean {
    /**
     * These are sums while count is above 1; divide by count. For example, 120 and 130 with count
     * 2 average 125.
     */
    public int high;
    public int low;
    public int heart;
    public int count = 1;
    /** "MM-dd" of the reading, the day it groups under. */
    public String date;
    /** "HH:mm" of the reading. */
    public String time;
    /**
     * Keeps the full time, since date and time alone drop the year.
     */
    public Date reldate;
    public float xuetang;
    /** Where the sugar point is drawn; the labels show xuetang. */
    public float xuetangscale;
    /** The sugar's time slot (SystemConfig.xuetangtime). */
    public int xuetangboa;
    public int pointColor;
}
