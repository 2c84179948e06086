package pelravex.com.huanzhe.nim_chat.session;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;

/**
 * Opens the IM kit's chat with one account (a doctor of the patient).
 */
public class SessionHelper {

    /**
     * account is the IM account of the other side of the chat.
     */
    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }
}
