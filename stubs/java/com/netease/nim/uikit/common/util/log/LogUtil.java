package com.netease.nim.uikit.common.util.log;

import android.util.Log;

/** Stand-in for the NIM UI kit's log helper: writes to the Android log. */
public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
