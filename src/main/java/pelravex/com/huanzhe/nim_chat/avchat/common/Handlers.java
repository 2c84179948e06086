package pelravex.com.huanzhe.nim_chat.avchat.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * One handler on the main thread, shared by the calls' delayed work.
 */
public class Handlers {
    private static Handler sharedHandler;

    /**
     * Created once on first use and then shared. synchronized keeps two threads from making two
     * handlers. The context is not used.
     */
    public static synchronized Handler sharedHandler(Context context) {
        if (sharedHandler == null) {
            sharedHandler = new Handler(Looper.getMainLooper());
        }
        return sharedHandler;
    }
}
