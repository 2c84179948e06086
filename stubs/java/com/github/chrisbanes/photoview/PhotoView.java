// Stand-in for PhotoView (com.github.chrisbanes.photoview), which no registry serves; written from
// this app's callers, over the framework's gesture detectors: an ImageView that fits its photo in
// the centre, zooms it with two fingers (1x to 3x) or a double tap, moves a zoomed photo with a
// finger, and reports a single tap on the photo to its OnPhotoTapListener.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 3f;
    private final Matrix mBase = new Matrix(), mZoom = new Matrix(), mDraw = new Matrix();
    private final GestureDetector mGestures;
    private final ScaleGestureDetector mScaleGestures;
    private OnPhotoTapListener mPhotoTapListener;
    private float mScale = 1f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF photo = displayRect();
                if (mPhotoTapListener != null && photo != null && photo.contains(e.getX(), e.getY())) {
                    mPhotoTapListener.onPhotoTap(PhotoView.this, (e.getX() - photo.left) / photo.width(),
                            (e.getY() - photo.top) / photo.height());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomBy((mScale > 1f ? 1f : 2f) / mScale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (mScale > 1f) {
                    mZoom.postTranslate(-dx, -dy);
                    apply();
                }
                return true;
            }
        });
        mScaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // null while ImageView's constructor sets the android:src photo, before these fields exist
        if (mBase != null) {
            fit();
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (mBase != null) {
            fit();
        }
        return changed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleGestures.onTouchEvent(event);
        mGestures.onTouchEvent(event);
        return true;
    }

    /** Fits the photo in the centre of the view, unzoomed. */
    private void fit() {
        Drawable d = getDrawable();
        mZoom.reset();
        mScale = 1f;
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            mBase.reset();
        } else {
            mBase.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float scale = Math.max(1f, Math.min(MAX_SCALE, mScale * factor));
        mZoom.postScale(scale / mScale, scale / mScale, focusX, focusY);
        mScale = scale;
        apply();
    }

    /** Keeps a zoomed photo covering the view where it is larger than it, centred where smaller. */
    private void apply() {
        RectF photo = displayRect();
        if (photo != null) {
            float dx = photo.width() <= getWidth() ? getWidth() / 2f - photo.centerX()
                    : photo.left > 0 ? -photo.left : photo.right < getWidth() ? getWidth() - photo.right : 0;
            float dy = photo.height() <= getHeight() ? getHeight() / 2f - photo.centerY()
                    : photo.top > 0 ? -photo.top : photo.bottom < getHeight() ? getHeight() - photo.bottom : 0;
            mZoom.postTranslate(dx, dy);
        }
        mDraw.set(mBase);
        mDraw.postConcat(mZoom);
        setImageMatrix(mDraw);
    }

    private RectF displayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        Matrix m = new Matrix(mBase);
        m.postConcat(mZoom);
        m.mapRect(rect);
        return rect;
    }
}
