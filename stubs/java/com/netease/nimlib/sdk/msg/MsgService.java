package com.netease.nimlib.sdk.msg;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the NIM IM SDK's message service, with no IM cloud: a message sent goes nowhere. A
 * custom notification reaches the MsgServiceObserve observers, on the main thread, once
 * its account (the session id) is the one logged in: at once, or when that account logs in or an
 * observer registers. One sent "to online users only" while its account isn't logged in is dropped,
 * as the cloud would drop it.
 */
public class MsgService {

    private final List<CustomNotification> undelivered = new ArrayList<>();

    public void sendMessage(IMMessage message, boolean resend) {
        message.setFromAccount(me());
    }

    /** Recent contacts aren't listed by anything here, so there is none to delete. */
    public void deleteRecentContact2(String account, SessionTypeEnum sessionType) {
    }

    public void sendCustomNotification(CustomNotification notification) {
        notification.setFromAccount(me());
        if (notification.isSendToOnlineUserOnly() && !TextUtils.equals(notification.getSessionId(), me())) {
            return;
        }
        synchronized (undelivered) {
            undelivered.add(notification);
        }
        deliverKept();
    }

    /** hands the kept notifications of the account logged in to the observers, each once */
    public void deliverKept() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
                List<CustomNotification> due = new ArrayList<>();
                synchronized (undelivered) {
                    for (CustomNotification notification : undelivered) {
                        if (me() != null && me().equals(notification.getSessionId())) {
                            due.add(notification);
                        }
                    }
                }
                for (CustomNotification notification : due) {
                    if (observe.tell(notification)) {
                        synchronized (undelivered) {
                            undelivered.remove(notification);
                        }
                    }
                }
            }
        });
    }

    private static String me() {
        return NIMClient.getService(AuthService.class).getAccount();
    }
}
