/*
 * Keeps one shared AVChatProfile that records whether a call is in progress and opens the
 * incoming-call screen once the app's main task has finished launching.
 */
package pelravex.com.huanzhe.nim_chat.avchat;

import com.netease.nimlib.sdk.avchat.model.AVChatData;

import pelravex.com.huanzhe.nim_chat.avchat.activity.AVChatActivity;
import pelravex.com.huanzhe.nim_chat.avchat.common.Handlers;

public class AVChatProfile {

    private final String TAG = "AVChatProfile";

    private static class InstanceHolder {
        /**
         * Created on the first getInstance call, since the holder class is initialised only then.
         */
        public final static AVChatProfile instance = new AVChatProfile();
    }

    public static AVChatProfile getInstance() {
        return AVChatProfile.InstanceHolder.instance;
    }

    /**
     * 音视频通话是否进行中
     */
    private boolean isAVChatting = false;

    public boolean isAVChatting() {
        return isAVChatting;
    }
    public void setAVChatting(boolean isAVChatting) {
        this.isAVChatting = isAVChatting;
    }

    /**
     * 启动对方拨打来的AVChat界面
     */
    public void launchActivity(final AVChatData data, final String displayName, final int source) {
        // 延时200ms启动
        Runnable localRunnable = new Runnable() {
            public void run() {
                // While the main task is still launching, the call re-enters launchActivity and
                // waits another 200 ms; for example, a launch that ends at 500 ms is seen at the
                // third check, near 600 ms.
                if(!AVChatKit.isMainTaskLaunching()){
                    AVChatActivity.incomingCall(AVChatKit.getContext(), data, displayName, source);
                }else{
                    launchActivity(data, displayName, source);
                }
            }

        };
        Handlers.sharedHandler(AVChatKit.getContext()).postDelayed(localRunnable, 200L);
    }
}
