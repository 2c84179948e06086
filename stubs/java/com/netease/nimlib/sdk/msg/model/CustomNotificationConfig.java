package com.netease.nimlib.sdk.msg.model;

/** Stand-in for the NIM IM SDK's custom notification settings (push, unread count, nick in push). */
public class CustomNotificationConfig {
    public boolean enablePush = true;
    public boolean enableUnreadCount = true;
    public boolean enablePushNick = false;
}
