/*
 * Wraps android.util.Log so every call is dropped unless isDebug is set.
 */
package pelravex.com.huanzhe.modulepinggu.xindian.utils;

import android.util.Log;

/**
 * log 日志打印 如果不在调试阶段 无权限操作
 */
public class LogUtil {
    /**
     * Shared by all methods; nothing shown here changes it.
     */
    private static boolean isDebug = true;

    /**
     * Error lines need both flags, so the two-argument overload, which passes false, never logs.
     */
    public static void e(String tag, String msg,boolean bReport) {
        if (isDebug && bReport) {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        e(tag, msg, false);
    }

    public static void w(String tag, String msg) {
        if (isDebug)
            Log.w(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug)
            Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (isDebug)
            Log.i(tag, msg);
    }
}
