package pelravex.com.huanzhe.nim_chat.config.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import pelravex.com.huanzhe.MyApplication;

/**
 * The user's message alert settings: notifications and their ring are on until turned off, and
 * the status bar settings handed to the IM once they have been saved.
 */
public class UserPreferences {
    private static final String KEY_NOTIFICATION_TOGGLE = "notification_toggle";
    private static final String KEY_RING_TOGGLE = "ring_toggle";
    private static final String KEY_STATUS_BAR_NOTIFICATION_CONFIG = "KEY_STATUS_BAR_NOTIFICATION_CONFIG";

    public static boolean getNotificationToggle() {
        // Defaults to true, so notifications stay on until turned off.
        return getSharedPreferences().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    public static boolean getRingToggle() {
        return getSharedPreferences().getBoolean(KEY_RING_TOGGLE, true);
    }

    /** Null until setStatusConfig has saved one. */
    public static StatusBarNotificationConfig getStatusConfig() {
        String json = getSharedPreferences().getString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, null);
        // An absent or empty value gives null. Otherwise the JSON is read back with Gson.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, StatusBarNotificationConfig.class);
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        // The whole config is stored as one Gson JSON string.
        getSharedPreferences().edit().putString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, new Gson().toJson(config)).apply();
    }

    private static SharedPreferences getSharedPreferences() {
        // The file is keyed by the current account, so save the account before reading these
        // settings. With no account saved, the name becomes "Demo.null".
        return MyApplication.getInstance().getSharedPreferences("Demo." + Preferences.getUserAccount(), Context.MODE_PRIVATE);
    }
}
