package com.netease.nim.uikit.common.util.media;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Stand-in for the NIM UI kit's generated Glide entry (GlideApp, GlideRequests, GlideRequest):
 * hands each load on to the served Glide.
 */
public final class GlideApp {

    private GlideApp() {
    }

    public static GlideRequests with(Context context) {
        return new GlideRequests(Glide.with(context));
    }
}
