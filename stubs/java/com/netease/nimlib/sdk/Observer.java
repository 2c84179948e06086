package com.netease.nimlib.sdk;

import java.io.Serializable;

/** Stand-in for the NIM IM SDK's event observer: told of each event it was registered for. */
public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
