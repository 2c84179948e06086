package com.netease.nimlib.sdk.uinfo.model;

/** Stand-in for the NIM IM SDK's user profile; the app keeps profiles on its own server. */
public interface NimUserInfo {
}
