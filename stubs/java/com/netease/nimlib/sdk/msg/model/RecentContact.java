package com.netease.nimlib.sdk.msg.model;

/** Stand-in for the NIM IM SDK's recent chat entry: its tag bits and the time of its last message. */
public interface RecentContact {
    long getTag();

    long getTime();
}
