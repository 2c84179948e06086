// Stand-in for PictureSelector's PictureSelectionModel (com.tom.album), which no registry serves;
// written from this app's callers: the picker's settings, chained, then forResult opens it. The
// picker lists and takes pictures only, so the video, sound, crop, zoom-animation and in-picker
// preview settings that the callers pass change nothing here; it compresses at once.
package com.tom.album;

import android.app.Activity;
import android.content.Intent;

import com.tom.album.config.PictureSelectionConfig;
import com.tom.album.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private final Activity mActivity;
    private final PictureSelectionConfig mConfig = new PictureSelectionConfig();

    PictureSelectionModel(Activity activity, boolean camera) {
        mActivity = activity;
        mConfig.camera = camera;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        mConfig.themeId = themeStyleId;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mConfig.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        mConfig.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        mConfig.imageSpanCount = imageSpanCount;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        mConfig.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        mConfig.compress = compress;
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        mConfig.minimumCompressSize = kb;
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        mConfig.overrideWidth = width;
        mConfig.overrideHeight = height;
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        mConfig.isGif = isGif;
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        // A null list throws NullPointerException here, where PictureSelector takes null as an
        // empty list; the list is also copied, so later changes to the caller's list are not seen.
        mConfig.selectionMedias = new ArrayList<>(selectionMedia);
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    /**
     * Ignored; in PictureSelector this shows or hides the camera tile in the grid, while here
     * picking or taking a picture comes only from the constructor's camera flag.
     */
    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    /**
     * Ignored; PictureSelector uses it to choose between compressing synchronously and
     * asynchronously.
     */
    public PictureSelectionModel synOrAsy(boolean synchronous) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean openClickSound) {
        return this;
    }

    public PictureSelectionModel videoMaxSecond(int seconds) {
        return this;
    }

    public PictureSelectionModel videoMinSecond(int seconds) {
        return this;
    }

    public PictureSelectionModel videoQuality(int quality) {
        return this;
    }

    public PictureSelectionModel recordVideoSecond(int seconds) {
        return this;
    }

    /** Opens the picker; its answer comes to the activity's onActivityResult with requestCode. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(mActivity, PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_CONFIG, mConfig);
        mActivity.startActivityForResult(intent, requestCode);
    }
}
