package pelravex.com.huanzhe;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * The IM account that the app is logged in as, and the status bar settings of its messages.
 */
public class DemoCache {
    /**
     * Held only in memory, so it is lost with the process. It is null until setAccount, and logout
     * sets it back to null.
     */
    private static String account;
    private static StatusBarNotificationConfig notificationConfig;

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    public static void setNotificationConfig(StatusBarNotificationConfig notificationConfig) {
        DemoCache.notificationConfig = notificationConfig;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }
}
