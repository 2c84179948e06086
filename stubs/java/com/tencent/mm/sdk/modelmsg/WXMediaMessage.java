package com.tencent.mm.sdk.modelmsg;

/** Stand-in for the WeChat SDK's shared message: title, description, thumbnail and the object shared. */
public class WXMediaMessage {

    /** what a message shares: a picture, a web page */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
