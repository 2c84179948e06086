package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.api.model.user.UserInfoObservable;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.List;

/**
 * Stand-in for the NIM UI kit's entry point: the account the app works as, the app's server token
 * that the app keeps here, the IM login (through the IM stand-in, com.netease.nimlib.sdk) and the
 * profile change observers. Only the members the app calls.
 */
public class NimUIKit {

    /** the app's own server token, set by the app after its login */
    public static String token;

    private static String account;
    private static final UserInfoObservable userInfoObservable = new UserInfoObservable();

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        NimUIKit.account = account;
    }

    /** logs in to the IM; on success the kit works as that account */
    public static AbortableFuture<LoginInfo> login(LoginInfo loginInfo, final RequestCallback<LoginInfo> callback) {
        return NIMClient.getService(AuthService.class).login(loginInfo, new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                setAccount(param.getAccount());
                callback.onSuccess(param);
            }

            @Override
            public void onFailed(int code) {
                callback.onFailed(code);
            }

            @Override
            public void onException(Throwable exception) {
                callback.onException(exception);
            }
        });
    }

    public static UserInfoObservable getUserInfoObservable() {
        return userInfoObservable;
    }

    public static void notifyUserInfoChanged(List<String> accounts) {
        userInfoObservable.notifyUserInfoChanged(accounts);
    }

    /** opens the chat with the account; the kit's chat screen isn't rebuilt here, so nothing opens */
    public static void startP2PSession(Context context, String account) {
    }
}
