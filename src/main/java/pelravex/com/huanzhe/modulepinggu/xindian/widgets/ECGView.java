/*
 * Draws a scrolling electrocardiogram trace over a grid on a SurfaceView. Callers feed samples
 * through reportEcg, which runs drawECG on the calling thread; each call appends the samples to
 * one Path, advances startX and repaints only a narrow strip ending at the newest point, until x
 * wraps past the right edge. A flush call, drawECG(true, null), derives the grid unit from the
 * view height and resets x. The surface callbacks toggle isPoolStop, which makes draws discard the
 * path, and all drawing holds the view's own monitor.
 */
package pelravex.com.huanzhe.modulepinggu.xindian.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.xyjtech.laoganbu.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;

public class ECGView extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "ECGView";
    public static final float ARG1 = 0.5f;
    public static final float ARG2 = 1f;
    public static final float ARG3 = 2f;
    public static final float ARG4 = 4f;

    private ExecutorService pool;
    /**
     * When true, each drawECG call throws away the accumulated path before painting.
     */
    private boolean isPoolStop;
    private boolean isTermination;
    private SurfaceHolder holder;
    private int[] ecgData;
    private Path path;
    private Paint bgPaint;
    private Paint lnPaint;
    private MyRunnable myRunnable;

    /**
     * Horizontal pixels per sample before the fixspeed factor; reset on each flush draw.
     */
    private float xDistance = 1f;
    float startX = 0f;

    /**
     * Left edge of the strip locked for the next frame.
     */
    private float regX = -10f;
    private float unitWidth;
    /**
     * Samples per grid unit: with height 500 the unit is 10 px, so xDistance becomes 10/10 = 1 px.
     */
    public float preDraw = 10f;
    /**
     * Vertical gain on every sample, multiplied with fixargument.
     */
    private float arguments = 2f;
    private boolean first;

    public ECGView(Context context) {
        super(context);

        initData();
    }

    public ECGView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initData();
    }

    public ECGView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initData();
    }
    public final int SHUT_1=1;
    public final int SHUT_2=2;
    int DeviceType = 0;
    /**
     * Type 0 restores unit speed and gain; type 1 doubles the x step and applies a gain of 2.5;
     * any other value keeps the current factors.
     */
    public void setDeviceType(int type){
        if(type==0){
            fixargument=1.0f;
            fixspeed=1.0f;
        }else if(type==1){
            fixspeed=2.0f;
            fixargument=2.5f;
        }
    }
    /**
     * Runs under the same monitor as drawECG; the flush draw it triggers also resets startX and
     * regX.
     */
    public void reset(){
        synchronized (this) {
            startX=0f;
            path = new Path();
            this.drawECG(true,null);
        }
    }
    /**
     * Reuses an existing executor, so repeated calls create at most one single-thread pool.
     */
    private void createPool() {
        if (pool == null) {
            pool = Executors.newSingleThreadExecutor();
        }
    }

    public void isPoolStop(boolean stop) {
        isPoolStop = stop;
    }

    /**
     * Waits up to 1000 seconds for the pool to finish after a shutdown; an interrupt only prints
     * and leaves isTermination unchanged.
     */
    public void awaitPool() {
        if (pool != null) {
            try {
                isTermination = pool.awaitTermination(1000, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private class MyRunnable implements Runnable {

        @Override
        public void run() {
            // The first flag picks between a flush draw and appending the samples held in the
            // ecgData field.
            if (!first) {
                LogUtil.w(TAG, "" + Thread.currentThread().getName() + "----" + Thread.currentThread().getId());
                ECGView.this.drawECG(false, ecgData);
            } else {
                LogUtil.w(TAG, "------------------------------" + Thread.currentThread().getName() + "----" + Thread.currentThread().getId());

                ECGView.this.drawECG(true, null);
            }
        }
    }

    public void shutDownPool(int mode) {

    }

    /**
     * Draws synchronously on the caller's thread, not through the executor.
     */
    public void reportEcg(int[] ecgData) {
        drawECG(false, ecgData);
    }

    public void clearRunable() {
        if (myRunnable != null) {
            // Drops any pending posts of myRunnable from the view's message queue.
            removeCallbacks(myRunnable);
        }
    }

    /**
     * 设置心电的显示倍数
     *
     * @param arguments
     */
    public void setArguments(float arguments) {
        this.arguments = arguments;
    }


    /**
     * The next flush draw overwrites this value with height / 50.
     */
    public void setUnitWidth(int unitWidth) {
        this.unitWidth = unitWidth;
    }

    public void setViewLayout(int width, int height) {
        holder.setFixedSize(width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Set before the flush so this first frame paints the grid without any trace.
        isPoolStop(true);
        drawECG(true, null);
        LogUtil.w("oop", "surfaceCreated");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Cleared here so later samples build up in the path.
        isPoolStop(false);
        LogUtil.w("oop", "surfaceChanged");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        removeCallbacks(myRunnable);
        LogUtil.w("oop", "surfaceDestroyed");
    }

    private void initData() {
        myRunnable = new MyRunnable();
        // 获得holder
        holder = getHolder();
        // 注册为回调通知类
        holder.addCallback(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // The surface sits above the window and uses a translucent format, so cleared pixels stay
        // see-through.
        this.setZOrderOnTop(true);
        holder.setFormat(PixelFormat.TRANSLUCENT);
        this.setKeepScreenOn(true);
        path = new Path();
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(Color.RED);
        bgPaint.setStrokeWidth(3f);
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint.setStrokeJoin(Paint.Join.ROUND);
        lnPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lnPaint.setColor(getResources().getColor(R.color.color_bo_wave_bg));
        lnPaint.setStrokeWidth(2.5f);
        lnPaint.setAntiAlias(true);
        lnPaint.setStyle(Paint.Style.STROKE);
        lnPaint.setStrokeCap(Paint.Cap.ROUND);
        lnPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    private void drawBackGround(Canvas canvas) {
        int count = 0;
        float xIntervalTemp = 0f;
        for (int i = 0; i < (getWidth() / unitWidth + 1); i++) {
        	if (count > 0 && count < 5) {
                bgPaint.setStrokeWidth(0.5f);
                canvas.drawLine(xIntervalTemp, 0, xIntervalTemp, getHeight(), bgPaint);
            } else {
                bgPaint.setStrokeWidth(1f);
                canvas.drawLine(xIntervalTemp, 0, xIntervalTemp, getHeight(), bgPaint);
                count = 0;
            }
            count++;
            xIntervalTemp += unitWidth;
        }

        count = 0;
        xIntervalTemp = 0f;
        for (int i = 0; i < (getHeight() / unitWidth + 1); i++) {
            if (count > 0 && count < 5) {
                bgPaint.setStrokeWidth(0.5f);
                canvas.drawLine(0f, xIntervalTemp, getWidth(), xIntervalTemp, bgPaint);
            } else {
                bgPaint.setStrokeWidth(1f);
                canvas.drawLine(0f, xIntervalTemp, getWidth(), xIntervalTemp, bgPaint);
                count = 0;
            }
            count++;
            xIntervalTemp += unitWidth;
        }
    }
    /**
     * Device-type factors set by setDeviceType: fixspeed scales the x step and strip width,
     * fixargument scales the gain.
     */
    float fixspeed = 1f;
    float fixargument = 1f;
    public void drawECG(boolean isFlush, int[] ecgData) {
        Canvas canvas = null;
        synchronized (this) {
            if (!isFlush) {
                // Wraps once x passes the right edge plus one unit, starting a fresh path at the
                // left edge.
                if (startX > (getWidth()+unitWidth)) {
                    startX = 0;
                    regX = 0;
                    path = new Path();
                    path.moveTo(startX, 0);
                }
                for (int i = 0; i < ecgData.length; i++) {
                    // Each sample is divided by 49.63, scaled by one grid unit, multiplied by the
                    // gains and shifted to mid-height; with height 500, sample 100 and gain 2, y
                    // is 100/49.63*10*2+250, about 290.3, so positive values go down.
                    float y = (float) ((float) (ecgData[i] / 49.63 * (getHeight() / 50.0) * arguments * fixargument) + getHeight() / 2.0);

                    path.lineTo(startX, y);

                    startX += xDistance * fixspeed;
                }

                // Puts the locked strip three scaled units wide and ending at startX: startX 200
                // with unit 10 gives 170..200.
                regX = startX - 3 * unitWidth*fixspeed;

            } else {
                // The grid is always 50 units tall.
                unitWidth = (float) (getHeight() / 50.0);
                xDistance = unitWidth / preDraw;
                startX = 0f;
                // The flush frame locks a strip that begins one unit left of the edge.
                regX = (int) -unitWidth;
                // A zero height gives a zero unit, and this stops the x step from being zero.
                if (xDistance == 0f) {
                    xDistance = 1;
                }
            }
            if (isPoolStop) {
                path = new Path();
            }
            // 锁定画布绘制线条时，尽可能画最小空间
            canvas = holder
                    .lockCanvas(new Rect((int) regX, 0, (int) (regX + 3 * unitWidth*fixspeed), getHeight())
                    );

            // lockCanvas returns null while the surface is not ready; the appended samples remain
            // in the path.
            if (null == canvas) {
                LogUtil.e(TAG, "drawECG null == canvas!! ");
                return;
            }

            // 清空画布
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);

            // The grid is repainted inside the cleared strip, and every drawing call is clipped to
            // the locked rect.
            drawBackGround(canvas);
            if (!isFlush) {
                // The whole path is drawn but only its newest part inside the strip reaches the
                // screen; pixels outside keep the earlier frame.
                canvas.drawPath(path, lnPaint);
            }
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
