package com.netease.nimlib.sdk.msg;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the NIM IM SDK's message service, with no IM cloud. The chat messages of each
 * session of the account logged in are kept here, those sent and those received, in order: a
 * message sent goes no further; one from another account (a doctor's app) comes in through
 * receiveMessage, which the tests call for that side. The MsgServiceObserve observers are told of each, on the main thread. A
 * custom notification reaches the MsgServiceObserve observers, on the main thread, once
 * its account (the session id) is the one logged in: at once, or when that account logs in or an
 * observer registers. One sent "to online users only" while its account isn't logged in is dropped,
 * as the cloud would drop it.
 */
public class MsgService {

    private final List<CustomNotification> undelivered = new ArrayList<>();
    private final Map<String, List<IMMessage>> sessions = new HashMap<>();

    /**
     * resend is ignored here, so a resent message is kept a second time, while the SDK resends the
     * one it already stored.
     */
    public void sendMessage(final IMMessage message, boolean resend) {
        message.setFromAccount(me());
        keep(message.getSessionId(), message);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                NIMClient.getService(MsgServiceObserve.class).tellStatus(message);
            }
        });
    }

    /** a message that the account sends to the one logged in: kept in its session (the sender's) */
    public void receiveMessage(String fromAccount, MsgAttachment attachment) {
        final IMMessage message = new IMMessage(fromAccount, SessionTypeEnum.P2P, null, attachment);
        message.setFromAccount(fromAccount);
        keep(fromAccount, message);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                NIMClient.getService(MsgServiceObserve.class).tellReceived(Collections.singletonList(message));
            }
        });
    }

    /** the session's messages of the account logged in, sent and received, oldest first */
    public List<IMMessage> sessionMessages(String sessionId) {
        synchronized (sessions) {
            List<IMMessage> kept = sessions.get(me() + "/" + sessionId);
            return kept == null ? new ArrayList<IMMessage>() : new ArrayList<>(kept);
        }
    }

    private void keep(String sessionId, IMMessage message) {
        String key = me() + "/" + sessionId;
        synchronized (sessions) {
            List<IMMessage> kept = sessions.get(key);
            if (kept == null) {
                kept = new ArrayList<>();
                sessions.put(key, kept);
            }
            kept.add(message);
        }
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
