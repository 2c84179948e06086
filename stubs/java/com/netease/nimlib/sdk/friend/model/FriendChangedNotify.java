package com.netease.nimlib.sdk.friend.model;

import java.util.List;

/** Stand-in for the NIM IM SDK's friend list change: the friends added or updated, and those deleted. */
public class FriendChangedNotify {
    private final List<Friend> addedOrUpdated;
    private final List<String> deleted;

    public FriendChangedNotify(List<Friend> addedOrUpdated, List<String> deleted) {
        this.addedOrUpdated = addedOrUpdated;
        this.deleted = deleted;
    }

    public List<Friend> getAddedOrUpdatedFriends() {
        return addedOrUpdated;
    }

    public List<String> getDeletedFriends() {
        return deleted;
    }
}
