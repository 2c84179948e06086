package com.tencent.mm.sdk.modelbase;

/** Stand-in for the WeChat SDK's request base: the caller's id of the request. */
public abstract class BaseReq {
    public String transaction;
}
