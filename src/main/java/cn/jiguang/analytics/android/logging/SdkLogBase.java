package cn.jiguang.analytics.android.logging;

import android.util.Log;

import cn.jiguang.api.BaseLogger;

/**
 * The analytics' log: a line goes to the system log under the SDK's common tag (SdkLogger)
 * followed by the tag of the part that writes it.
 */
public class SdkLogBase {
    /**
     * The common tag comes first, so every analytics line shares one prefix and can be filtered by
     * it.
     */
    private static final BaseLogger LOGGER = new SdkLogger();

    public static void debug(String tag, String msg) {
        Log.d(LOGGER.getCommonTag() + tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(LOGGER.getCommonTag() + tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(LOGGER.getCommonTag() + tag, msg);
    }
}
