package com.netease.nimlib.sdk;

/** Stand-in for the NIM IM SDK's status bar notification settings; the app only hands it on. */
public class StatusBarNotificationConfig {
}
