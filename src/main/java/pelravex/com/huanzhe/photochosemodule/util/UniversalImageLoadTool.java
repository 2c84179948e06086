package pelravex.com.huanzhe.photochosemodule.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Shows a picture (file:// or http address) in a view through the app's image loader, with the
 * given picture while it loads, for an empty address and when it fails.
 */
public class UniversalImageLoadTool {

    public static void disPlay(String uri, ImageAware imageAware, int defaultPic) {
        // New options are built on every call.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultPic)
                .showImageForEmptyUri(defaultPic)
                .showImageOnFail(defaultPic)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // The ImageLoader must have been configured with init before this call.
        ImageLoader.getInstance().displayImage(uri, imageAware, options);
    }
}
