package com.netease.nimlib.sdk.auth;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;

/**
 * Stand-in for the NIM IM SDK's login service. There is no IM cloud here: a login answers for the
 * account given (any account that isn't empty), on the main thread as the SDK does, and the
 * custom notifications kept for that account in this process then reach its observers.
 */
public class AuthService {

    /** the answer for a login without an account */
    public static final int CODE_NO_ACCOUNT = 400;

    private String account;

    public AbortableFuture<LoginInfo> login(final LoginInfo info, final RequestCallback<LoginInfo> callback) {
        // The token is never checked, unlike the SDK, whose login fails on a wrong one.
        final boolean given = info != null && !TextUtils.isEmpty(info.getAccount());
        if (given) {
            account = info.getAccount();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!given) {
                    callback.onFailed(CODE_NO_ACCOUNT);
                    return;
                }
                callback.onSuccess(info);
                NIMClient.getService(MsgService.class).deliverKept();
            }
        });
        return new AbortableFuture<LoginInfo>() {
        };
    }

    public void logout() {
        account = null;
    }

    /** the account logged in, or null */
    public String getAccount() {
        return account;
    }
}
