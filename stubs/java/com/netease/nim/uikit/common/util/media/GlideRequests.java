package com.netease.nim.uikit.common.util.media;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;

/** Stand-in for the kit's generated Glide request manager (see GlideApp): hands on to Glide's. */
public class GlideRequests {

    private final RequestManager manager;

    GlideRequests(RequestManager manager) {
        this.manager = manager;
    }

    public GlideRequest<Drawable> load(String string) {
        return new GlideRequest<>(manager.load(string));
    }

    public GlideRequest<Drawable> load(Integer resourceId) {
        return new GlideRequest<>(manager.load(resourceId));
    }
}
