/*
 * Checks whether the code runs in the app's main process and finds the current process's name.
 * inMainProcess compares the package name with the name from SystemUtil. getProcessName here
 * instead matches this process's pid against ActivityManager's list of running processes.
 */
package pelravex.com.huanzhe.nim_chat.bridge_custom;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;

import pelravex.com.huanzhe.nim_chat.common.util.sys.SystemUtil;

public class Simpleutil {
    public static  boolean inMainProcess(Context context) {
        String packageName = context.getPackageName();
        String processName = SystemUtil.getProcessName(context);
        return packageName.equals(processName);
    }
    /**
     * Blocks the caller until a name is found. Each pass scans the list for the entry whose pid
     * equals myPid. If no entry gives a non-empty name, it sleeps 100 ms and scans again. An
     * interrupt is only printed, and polling goes on.
     */
    public static final String getProcessName(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String processName = null;
        // poll until the current process shows up in the running process list
        while(true) {
            List list = activityManager.getRunningAppProcesses();
            Iterator i = list.iterator();

            while(i.hasNext()) {
                ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo)i.next();

                if(info.pid == android.os.Process.myPid()) {
                    processName = info.processName;
                    break;
                }
            }

            if(!TextUtils.isEmpty(processName)) {
                return processName;
            }

            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
