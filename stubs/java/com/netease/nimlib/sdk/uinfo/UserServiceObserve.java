package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

/**
 * Stand-in for the NIM IM SDK's profile events. Profiles are not kept by the IM here (the app
 * keeps them on its own server), so an observer is never told anything.
 */
public class UserServiceObserve {

    public void observeUserInfoUpdate(Observer<List<NimUserInfo>> observer, boolean register) {
    }
}
