// Stand-in for androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat: wraps
// the framework drawable for the resource and tracks a running flag for its callbacks.
package androidx.vectordrawable.graphics.drawable;

import android.content.Context;
import android.graphics.drawable.DrawableWrapper;
import java.util.ArrayList;
import java.util.List;

public class AnimatedVectorDrawableCompat extends DrawableWrapper implements Animatable2Compat {
    private final List<AnimationCallback> callbacks = new ArrayList<>();
    private boolean running;

    private AnimatedVectorDrawableCompat(Context context, int resId) {
        super(context.getDrawable(resId));
    }

    public static AnimatedVectorDrawableCompat create(Context context, int resId) {
        return new AnimatedVectorDrawableCompat(context, resId);
    }

    @Override
    public void registerAnimationCallback(AnimationCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void start() {
        if (running) {
            return;
        }
        // Only the flag changes and callbacks fire at once; the wrapped drawable is not animated,
        // and onAnimationEnd comes only from stop(), never from an animation finishing.
        running = true;
        for (AnimationCallback callback : new ArrayList<>(callbacks)) {
            callback.onAnimationStart(this);
        }
    }

    @Override
    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        for (AnimationCallback callback : new ArrayList<>(callbacks)) {
            callback.onAnimationEnd(this);
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
