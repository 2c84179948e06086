// Stand-in for Skeleton (com.ethanhua.skeleton), which no registry serves; written from this
// app's callers. Skeleton.bind(recyclerView) builds a SkeletonScreen that, while shown, gives the
// list count rows of the placeholder layout instead of the real adapter, with a band of the
// given colour sweeping across them at the given angle (shimmer), and the list frozen when asked;
// hide() gives the list its real adapter back.
package com.ethanhua.skeleton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Skeleton {
    public static Builder bind(RecyclerView recyclerView) {
        return new Builder(recyclerView);
    }

    public static class Builder {
        private final RecyclerView mRecyclerView;
        private RecyclerView.Adapter mActualAdapter;
        private int mItemResId, mItemCount = 10, mColor, mAngle = 20, mDuration = 1000;
        private boolean mShimmer = true, mFrozen = true;

        Builder(RecyclerView recyclerView) {
            mRecyclerView = recyclerView;
            mColor = Color.argb(96, 255, 255, 255);
        }

        public Builder adapter(RecyclerView.Adapter adapter) {
            mActualAdapter = adapter;
            return this;
        }

        public Builder load(int skeletonLayoutResId) {
            mItemResId = skeletonLayoutResId;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            mShimmer = shimmer;
            return this;
        }

        public Builder color(int colorResId) {
            mColor = ContextCompat.getColor(mRecyclerView.getContext(), colorResId);
            return this;
        }

        public Builder angle(int angle) {
            mAngle = angle;
            return this;
        }

        public Builder frozen(boolean frozen) {
            mFrozen = frozen;
            return this;
        }

        public Builder duration(int duration) {
            mDuration = duration;
            return this;
        }

        public Builder count(int count) {
            mItemCount = count;
            return this;
        }

        public SkeletonScreen show() {
            mRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    ShimmerLayout row = new ShimmerLayout(parent.getContext(), mShimmer, mColor, mAngle, mDuration);
                    LayoutInflater.from(parent.getContext()).inflate(mItemResId, row, true);
                    row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    return new RecyclerView.ViewHolder(row) {
                    };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                }

                @Override
                public int getItemCount() {
                    return mItemCount;
                }
            });
            mRecyclerView.setLayoutFrozen(mFrozen);
            return new SkeletonScreen() {
                @Override
                public void hide() {
                    mRecyclerView.setLayoutFrozen(false);
                    mRecyclerView.setAdapter(mActualAdapter);
                }
            };
        }
    }

    /** A placeholder row, with the shimmer band drawn over it while it is drawn. */
    private static class ShimmerLayout extends FrameLayout {
        private final Paint mPaint = new Paint();
        private final Matrix mMatrix = new Matrix();
        private final boolean mShimmer;
        private final int mColor, mAngle, mDuration;

        ShimmerLayout(Context context, boolean shimmer, int color, int angle, int duration) {
            super(context);
            mShimmer = shimmer;
            mColor = color;
            mAngle = angle;
            mDuration = Math.max(1, duration);
            setWillNotDraw(false);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            if (!mShimmer || getWidth() == 0) {
                return;
            }
            float band = getWidth() / 3f;
            float done = (SystemClock.uptimeMillis() % mDuration) / (float) mDuration;
            Shader shader = new LinearGradient(0, 0, band, 0,
                    new int[]{Color.TRANSPARENT, mColor, Color.TRANSPARENT}, null, Shader.TileMode.CLAMP);
            mMatrix.setRotate(mAngle, band / 2, getHeight() / 2f);
            mMatrix.postTranslate(-band + (getWidth() + band) * done, 0);
            shader.setLocalMatrix(mMatrix);
            mPaint.setShader(shader);
            canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
            postInvalidateDelayed(32);
        }
    }
}
