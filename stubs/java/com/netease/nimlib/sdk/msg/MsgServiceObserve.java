package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the NIM IM SDK's message events: the observers of custom notifications, told of
 * each one that MsgService delivers to the account logged in.
 */
public class MsgServiceObserve {

    private final List<Observer<CustomNotification>> notificationObservers = new ArrayList<>();

    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        if (!register) {
            notificationObservers.remove(observer);
            return;
        }
        if (!notificationObservers.contains(observer)) {
            notificationObservers.add(observer);
        }
        NIMClient.getService(MsgService.class).deliverKept();
    }

    /** false when no one listens, so that MsgService keeps the notification for later */
    boolean tell(CustomNotification notification) {
        if (notificationObservers.isEmpty()) {
            return false;
        }
        for (Observer<CustomNotification> observer : new ArrayList<>(notificationObservers)) {
            observer.onEvent(notification);
        }
        return true;
    }
}
