package com.netease.nimlib.sdk;

/** Stand-in for the NIM IM SDK's pending request (a login): the app only keeps it. */
public interface AbortableFuture<T> {
}
