package com.netease.nimlib.sdk.msg.constant;

/** Stand-in for the NIM IM SDK's session kinds; the app only talks one to one. */
public enum SessionTypeEnum {
    P2P
}
