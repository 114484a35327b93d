// Stand-in for com.airbnb.lottie.LottieAnimationView: a view that draws a filled circle
// as a placeholder for the animation.
package com.airbnb.lottie;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LottieAnimationView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LottieAnimationView(Context context) {
        this(context, null);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF4CAF50);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // Draws one fixed-colour disc filling the smaller side; the Lottie view renders its loaded
        // animation instead.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
