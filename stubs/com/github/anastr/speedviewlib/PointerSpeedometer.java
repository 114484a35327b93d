// Stand-in for com.github.anastr.speedviewlib.PointerSpeedometer: a view that draws a dial
// arc and a needle pointing at the current speed.
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PointerSpeedometer extends View {
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float maxSpeed = 100f;
    private float speed;

    public PointerSpeedometer(Context context) {
        this(context, null);
    }

    public PointerSpeedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(12f);
        arcPaint.setColor(0xFF9E9E9E);
        needlePaint.setStrokeWidth(6f);
        needlePaint.setColor(0xFFF44336);
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
        speed = Math.min(speed, maxSpeed);
        invalidate();
    }

    public void speedTo(float speed, long moveDuration) {
        // moveDuration is ignored and the needle jumps at once; the speedviewlib gauge animates
        // the needle over that duration.
        this.speed = Math.max(0f, Math.min(speed, maxSpeed));
        invalidate();
    }

    public float getSpeed() {
        return speed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - arcPaint.getStrokeWidth();
        if (radius <= 0) {
            return;
        }
        // Only the arc and needle are drawn, with no speed text or tick marks as the library gauge
        // shows.
        canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius,
                START_ANGLE, SWEEP_ANGLE, false, arcPaint);
        float fraction = maxSpeed > 0 ? speed / maxSpeed : 0f;
        double angle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * fraction);
        float length = radius * 0.85f;
        canvas.drawLine(cx, cy, cx + length * (float) Math.cos(angle),
                cy + length * (float) Math.sin(angle), needlePaint);
    }
}
