package pelravex.com.huanzhe.util;

import java.util.Date;

/**
 * Date arithmetic for the prescription lists.
 */
public class DateUtils {

    /**
     * Whole days from start to end, counted on the two instants as given (no rounding to
     * midnight), so a start later in the day than end gives one day less.
     */
    public static int daysBetween(Date start, Date end) {
        // Truncates toward zero: 47 hours gives 1, and -47 hours gives -1, not -2.
        long between = (end.getTime() - start.getTime()) / (1000L * 3600 * 24);
        return (int) between;
    }
}
