/*
 * Forwards tagged messages to the Android log at five levels, and each call passes through only
 * while testMode is true.
 */
package pelravex.com.huanzhe.modulepinggu.ebelter.utils;

import android.util.Log;

public class ULog {

    /**
     * Nothing in this class reassigns it, so every call here reaches android.util.Log.
     */
    private static boolean testMode = true;

    public static void v(String tag, String msg) {
        if (testMode) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (testMode) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (testMode) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (testMode) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (testMode) {
            Log.e(tag, msg);
        }
    }
}
