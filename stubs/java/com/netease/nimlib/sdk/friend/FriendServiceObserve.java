package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;

/**
 * Stand-in for the NIM IM SDK's friend events. The IM's black list never changes here (see
 * FriendService), so an observer is never told anything.
 */
public class FriendServiceObserve {

    public void observeBlackListChangedNotify(Observer<BlackListChangedNotify> observer, boolean register) {
    }
}
