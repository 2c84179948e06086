package cn.jiguang.analytics.android.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Stand-in for the JAnalytics SDK's number helper: rounds half up to the given decimals. */
public class NumberUtils {

    public static double round(float value, int decimals) {
        return new BigDecimal(Float.toString(value)).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
    }
}
