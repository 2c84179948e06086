package com.netease.nim.uikit.an_yihuxibridge;

import java.util.List;

/**
 * A reply with a list of profiles (friends, doctors, contacts): "0" in success.
 */
public class res_users {
    public String success;
    public String message;
    /**
     * Stays null when the reply has no data key.
     */
    public List<MyUserInfo> data;
}
