package com.netease.nim.uikit.impl.cache;

import android.util.Log;

import java.util.List;

/** Stand-in for the NIM UI kit's cache manager: its log line of the accounts a change touched. */
public class DataCacheManager {

    public static void Log(List<String> accounts, String event, String logTag) {
        Log.i(logTag, event + " : " + (accounts == null ? "[]" : accounts.toString()));
    }
}
