package com.netease.nim.uikit.business.uinfo;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.user.UserInfoObservable;

/** Stand-in for the NIM UI kit's profile helper: registers profile change observers. */
public class UserInfoHelper {

    public static void registerObserver(UserInfoObservable.UserInfoObserver observer) {
        NimUIKit.getUserInfoObservable().registerObserver(observer, true);
    }

    public static void unregisterObserver(UserInfoObservable.UserInfoObserver observer) {
        NimUIKit.getUserInfoObservable().registerObserver(observer, false);
    }
}
