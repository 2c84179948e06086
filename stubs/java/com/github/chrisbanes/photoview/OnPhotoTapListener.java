// Stand-in for PhotoView's OnPhotoTapListener (com.github.chrisbanes.photoview): a tap on the
// photo, where x and y are the tapped point's share (0..1) of the photo's width and height.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
