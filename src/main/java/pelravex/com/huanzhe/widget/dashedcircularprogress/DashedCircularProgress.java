package pelravex.com.huanzhe.widget.dashedcircularprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The dial of the blood pressure screens: a dashed grey ring, and over it a blue arc from the top
 * that covers the share of the ring that the value (a pressure, 0 to 300 mmHg) takes.
 */
public class DashedCircularProgress extends View {

    private static final float MAX = 300f;

    private final Paint basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float value;

    public DashedCircularProgress(Context context) {
        this(context, null);
    }

    public DashedCircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp; at density 2 that is 16px.
        float stroke = 8 * context.getResources().getDisplayMetrics().density;
        basePaint.setStyle(Paint.Style.STROKE);
        basePaint.setStrokeWidth(stroke);
        basePaint.setColor(Color.LTGRAY);
        // Dash and gap are each half the stroke: at density 2, 8px on and 8px off.
        basePaint.setPathEffect(new DashPathEffect(new float[]{stroke / 2, stroke / 2}, 0));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(Color.rgb(0x2d, 0x99, 0xf4));
        progressPaint.setPathEffect(new DashPathEffect(new float[]{stroke / 2, stroke / 2}, 0));
    }

    /** Shows value, held to 0 to 300. */
    public void setValue(float value) {
        // Out-of-range values are held: -5 shows as 0 and 400 as 300.
        this.value = Math.max(0, Math.min(MAX, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke so that the stroke stays inside the smaller side's
        // square.
        float half = basePaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        oval.set(half, half, size - half, size - half);
        canvas.drawArc(oval, 0, 360, false, basePaint);
        // -90 starts at the top (0 is three o'clock) and the sweep runs clockwise; 150 sweeps 180
        // degrees, half the ring.
        canvas.drawArc(oval, -90, 360 * value / MAX, false, progressPaint);
    }
}
