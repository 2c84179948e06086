// Stand-in for PictureSelector (com.tom.album), which no registry serves; written from this app's
// callers. Opens the picker (pictures of the device's media store, or the camera) for a result,
// reads the picked media back out of that result, and shows picked pictures, a video or a sound.
package com.tom.album;

import android.app.Activity;
import android.content.Intent;

import com.tom.album.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    private final Activity mActivity;
    private int mThemeId;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelector themeStyle(int themeStyleId) {
        mThemeId = themeStyleId;
        return this;
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(mActivity, true);
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        Object result = data == null ? null : data.getSerializableExtra(PictureSelectorActivity.EXTRA_RESULT);
        return result instanceof List ? (List<LocalMedia>) result : new ArrayList<LocalMedia>();
    }

    /** Shows the pictures one a page, starting at position. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        mActivity.startActivity(new Intent(mActivity, PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_PREVIEW, new ArrayList<>(medias))
                .putExtra(PictureSelectorActivity.EXTRA_POSITION, position)
                .putExtra(PictureSelectorActivity.EXTRA_THEME, mThemeId));
    }

    public void externalPictureVideo(String path) {
        play(path);
    }

    public void externalPictureAudio(String path) {
        play(path);
    }

    private void play(String path) {
        mActivity.startActivity(new Intent(mActivity, PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_PLAY, path)
                .putExtra(PictureSelectorActivity.EXTRA_THEME, mThemeId));
    }
}
