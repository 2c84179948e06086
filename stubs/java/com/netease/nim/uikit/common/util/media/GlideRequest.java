/*
 * Wraps Glide's RequestBuilder rather than extending it as generated code does, offering only
 * placeholder, dontAnimate and into.
 */
package com.netease.nim.uikit.common.util.media;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;

/** Stand-in for the kit's generated Glide request (see GlideApp): hands on to Glide's RequestBuilder. */
public class GlideRequest<TranscodeType> {

    private RequestBuilder<TranscodeType> builder;

    GlideRequest(RequestBuilder<TranscodeType> builder) {
        this.builder = builder;
    }

    public GlideRequest<TranscodeType> placeholder(int resourceId) {
        builder = builder.apply(RequestOptions.placeholderOf(resourceId));
        return this;
    }

    public GlideRequest<TranscodeType> dontAnimate() {
        builder = builder.apply(new RequestOptions().dontAnimate());
        return this;
    }

    public ViewTarget<ImageView, TranscodeType> into(ImageView view) {
        return builder.into(view);
    }
}
