// Stand-in for androidx.vectordrawable.graphics.drawable.Animatable2Compat: an Animatable
// that reports start and end to registered callbacks.
package androidx.vectordrawable.graphics.drawable;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public interface Animatable2Compat extends Animatable {

    /**
     * Unlike the library, this offers no way to unregister a callback.
     */
    void registerAnimationCallback(AnimationCallback callback);

    abstract class AnimationCallback {

        public void onAnimationStart(Drawable drawable) {
        }

        public void onAnimationEnd(Drawable drawable) {
        }
    }
}
