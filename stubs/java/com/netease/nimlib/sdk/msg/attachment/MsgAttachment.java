package com.netease.nimlib.sdk.msg.attachment;

/** Stand-in for the NIM IM SDK's message attachment: what a custom chat message carries. */
public interface MsgAttachment {
}
