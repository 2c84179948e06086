package pelravex.com.huanzhe.UpdateModule;

/**
 * The newest version that the server offers, as UpdateChecker last read it: its code and name,
 * what it changes, whether it must be installed, and where its apk is downloaded from
 * (DownloadService).
 */
public class Constants {
    public static int APK_VERSION_CODE;
    public static String APK_VERSION_NAME = "";
    public static String APK_UPDATE_CONTENT = "";
    public static boolean APK_MUST;
    public static String APK_DOWNLOAD_URL = "";
}
