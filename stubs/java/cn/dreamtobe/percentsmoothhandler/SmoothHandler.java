// Stand-in for PercentSmoothHandler's SmoothHandler (cn.dreamtobe.percentsmoothhandler), written
// from this app's callers: moves a target's percent to a new value in even steps on the main
// thread over a duration (500 ms unless given). A percent set on the target from elsewhere
// (commitPercent) stops a move under way.
package cn.dreamtobe.percentsmoothhandler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

public class SmoothHandler extends Handler {
    private static final long DEFAULT_DURATION = 500, FRAME = 16;
    private final WeakReference<ISmoothTarget> mTarget;
    private float mFrom, mTo;
    private long mStart, mDuration;
    private boolean mStepping;

    public SmoothHandler(WeakReference<ISmoothTarget> target) {
        super(Looper.getMainLooper());
        mTarget = target;
    }

    public void loopSmooth(float percent) {
        loopSmooth(percent, DEFAULT_DURATION);
    }

    public void loopSmooth(float percent, long durationMillis) {
        ISmoothTarget target = mTarget.get();
        if (target == null) {
            return;
        }
        removeMessages(0);
        mFrom = target.getPercent();
        mTo = percent;
        mStart = SystemClock.uptimeMillis();
        mDuration = Math.max(1, durationMillis);
        sendEmptyMessage(0);
    }

    /** Told of each percent set on the target; one not set by this handler ends the move. */
    public void commitPercent(float percent) {
        if (!mStepping) {
            removeMessages(0);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        ISmoothTarget target = mTarget.get();
        if (target == null) {
            return;
        }
        float done = Math.min(1f, (SystemClock.uptimeMillis() - mStart) / (float) mDuration);
        mStepping = true;
        target.setPercent(mFrom + (mTo - mFrom) * done);
        mStepping = false;
        if (done < 1f) {
            sendEmptyMessageDelayed(0, FRAME);
        }
    }
}
