package com.netease.nimlib.sdk.friend;

/**
 * Stand-in for the NIM IM SDK's friend service. The app keeps its friends on its own server; the
 * IM's own friend and black lists are filled by nothing here, so no account is on either.
 */
public class FriendService {

    public boolean isInBlackList(String account) {
        return false;
    }

    public boolean isMyFriend(String account) {
        return false;
    }
}
