package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the NIM IM SDK's message events: the observers of custom notifications, told of
 * each one that MsgService delivers to the account logged in, and those of chat messages received
 * and of messages sent (their status).
 */
public class MsgServiceObserve {

    private final List<Observer<CustomNotification>> notificationObservers = new ArrayList<>();
    private final List<Observer<List<IMMessage>>> receiveObservers = new ArrayList<>();
    private final List<Observer<IMMessage>> statusObservers = new ArrayList<>();

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        receiveObservers.remove(observer);
        if (register) {
            receiveObservers.add(observer);
        }
    }

    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        statusObservers.remove(observer);
        if (register) {
            statusObservers.add(observer);
        }
    }

    void tellReceived(List<IMMessage> messages) {
        for (Observer<List<IMMessage>> observer : new ArrayList<>(receiveObservers)) {
            observer.onEvent(messages);
        }
    }

    void tellStatus(IMMessage message) {
        for (Observer<IMMessage> observer : new ArrayList<>(statusObservers)) {
            observer.onEvent(message);
        }
    }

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
