/*
 * An image-loader target. Each time a bitmap is delivered, it reads the EXIF orientation of the
 * file at path. It rotates the bitmap by 90, 180 or 270 degrees when needed, then passes it to the
 * normal ImageViewAware display.
 */
package pelravex.com.huanzhe.photochosemodule.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.io.IOException;

/**
 * Shows a photo file upright: the picture is turned by the orientation that the camera wrote into
 * the file's EXIF data before it goes into the view.
 */
public class RotateImageViewAware extends ImageViewAware {
    private final String path;

    public RotateImageViewAware(ImageView imageView, String path) {
        super(imageView);
        this.path = path;
    }

    @Override
    protected void setImageBitmapInto(Bitmap bitmap, View view) {
        // The file is read again on every delivery; a path that cannot be read yields 0, so the
        // bitmap is shown as decoded.
        int degrees = degrees(path);
        if (degrees != 0 && bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // createBitmap returns a new bitmap. For 90 or 270 degrees the width and height swap,
            // so 400x300 becomes 300x400.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        super.setImageBitmapInto(bitmap, view);
    }

    private static int degrees(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    // Flipped, transposed or unknown orientations give 0 and are not turned.
                    return 0;
            }
        } catch (IOException | RuntimeException e) {
            // A failed EXIF read means no rotation, not a failed display.
            return 0;
        }
    }
}
