package pelravex.com.huanzhe.nim_chat.common.util.sys;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Facts about the running process.
 */
public class SystemUtil {

    /** The name of this process, or null when the system doesn't list it. */
    public static String getProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // This can be null, and then the name is null.
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // The entry is matched by this process's pid. When no entry matches, null is
                // returned.
                if (info.pid == android.os.Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
