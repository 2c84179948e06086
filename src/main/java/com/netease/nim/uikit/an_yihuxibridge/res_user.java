package com.netease.nim.uikit.an_yihuxibridge;

/**
 * The reply of /acc/patient/info/id: "0" in success, and the profile.
 */
public class res_user {
    /**
     * success is text, so compare it to "0" and not to a number.
     */
    public String success;
    public String message;
    public MyUserInfo data;
}
