package cn.sharesdk.framework;

import android.content.Context;

/**
 * Stand-in for ShareSDK's entry point. The share cloud and its platform plug-ins can't be had
 * here; sharing goes through the system's share sheet instead (see OnekeyShare), so there is
 * nothing to set up and no platform to list.
 */
public class ShareSDK {

    public static void initSDK(Context context) {
    }

    public static void getPlatformList() {
    }
}
