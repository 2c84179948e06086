package pelravex.com.huanzhe.util.root_emulator;

import java.io.File;

/**
 * Tells whether the phone is rooted: an su binary in one of the places that rooting puts it.
 */
public class SecurityCheckUtil {

    /**
     * Only these fixed paths are checked: an su elsewhere, or one the app can't see, is not found.
     */
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su",
            "/vendor/bin/su", "/su/bin/su", "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su",
            "/data/local/xbin/su"};
    private static SecurityCheckUtil singleInstance;

    private SecurityCheckUtil() {
    }

    public static synchronized SecurityCheckUtil getSingleInstance() {
        if (singleInstance == null) {
            singleInstance = new SecurityCheckUtil();
        }
        return singleInstance;
    }

    public boolean isRoot() {
        // Stops at the first path found; only presence is checked, not whether su runs.
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
