package com.netease.nimlib.sdk.friend.model;

/** Stand-in for the NIM IM SDK's friend record. */
public class Friend {
    private final String account;

    public Friend(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
