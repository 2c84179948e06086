package com.netease.nim.uikit.an_yihuxibridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The app's saved settings and the logged-in user's keys (KEY_TOKEN, KEY_CHAT_ID, KEY_PHONE ...),
 * in one SharedPreferences file. MyApplication calls init once at start.
 */
public class MyPreferenceManager {
    private static final String PREFERENCE_NAME = "saveInfo";
    private static MyPreferenceManager mPreferencemManager;
    private final SharedPreferences mSharedPreferences;

    private MyPreferenceManager(Context context) {
        // Only the application context is kept, so the singleton never holds on to an activity.
        mSharedPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Calling init again replaces the instance. Both instances use the same file.
     */
    public static synchronized void init(Context context) {
        mPreferencemManager = new MyPreferenceManager(context);
    }

    public static MyPreferenceManager getInstance() {
        if (mPreferencemManager == null) {
            // Any use before init fails here rather than later.
            throw new RuntimeException("please init first!");
        }
        return mPreferencemManager;
    }

    public void setStringCache(String key, String value) {
        // apply writes to disk in the background. The new value can be read back from this
        // instance at once.
        mSharedPreferences.edit().putString(key, value).apply();
    }

    /** null when the key was never saved. */
    public String getStringCache(String key) {
        return mSharedPreferences.getString(key, null);
    }

    public String getStringCache(String key, String defValue) {
        return mSharedPreferences.getString(key, defValue);
    }

    public void setIntCache(String key, int value) {
        mSharedPreferences.edit().putInt(key, value).apply();
    }

    /** -1 when the key was never saved. */
    public int getIntCache(String key) {
        return mSharedPreferences.getInt(key, -1);
    }

    public void setBooleanCache(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    // 主账号：登录时 KEY_RELATIONSHIP 清空，家庭成员的账号带着与主账号的关系
    public boolean isMianacc() {
        // Also true when the key was never saved, since getStringCache then returns null.
        return TextUtils.isEmpty(getStringCache("KEY_RELATIONSHIP"));
    }
}
