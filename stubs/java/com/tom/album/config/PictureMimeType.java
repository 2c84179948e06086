// Stand-in for PictureSelector's PictureMimeType (com.tom.album), which no registry serves: the
// kinds of media the picker is asked for, and the kind a MIME type names.
package com.tom.album.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    /** 1 for an image's MIME type, 2 for a video's, 3 for a sound's, 0 for anything else. */
    public static int pictureToVideo(String pictureType) {
        if (pictureType == null) {
            return 0;
        }
        return pictureType.startsWith("image") ? 1 : pictureType.startsWith("video") ? 2
                : pictureType.startsWith("audio") ? 3 : 0;
    }

    public static boolean isVideo(String pictureType) {
        return pictureToVideo(pictureType) == 2;
    }
}
