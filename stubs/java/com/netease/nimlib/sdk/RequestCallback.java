package com.netease.nimlib.sdk;

/** Stand-in for the NIM IM SDK's request callback: one of the three answers per request. */
public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
