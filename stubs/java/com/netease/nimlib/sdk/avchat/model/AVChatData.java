package com.netease.nimlib.sdk.avchat.model;

/** Stand-in for the NIM SDK's incoming audio/video call data; no calls come in here. */
public class AVChatData {
}
