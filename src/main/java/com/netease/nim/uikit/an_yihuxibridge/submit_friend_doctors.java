package com.netease.nim.uikit.an_yihuxibridge;

/**
 * The request of /acc/friends/doctors: whose contacts, and which kind.
 */
public class submit_friend_doctors {
    public String userId;
    /**
     * The field names are sent as the JSON keys, so keep them as they are.
     */
    public String type;
}
