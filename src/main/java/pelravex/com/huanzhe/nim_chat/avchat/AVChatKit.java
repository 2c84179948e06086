package pelravex.com.huanzhe.nim_chat.avchat;

import android.content.Context;

import pelravex.com.huanzhe.MyApplication;

/**
 * What the audio and video calls need of the app: its context, and whether its main screen is
 * still being started (a call's screen then waits for it; no call starts it here).
 */
public class AVChatKit {

    public static Context getContext() {
        return MyApplication.getInstance();
    }

    /**
     * Always false, so a call's screen never waits for the main screen.
     */
    public static boolean isMainTaskLaunching() {
        return false;
    }
}
