/*
 * An animation callback that holds a MainActivity and overrides none of the callback methods, so
 * every event keeps the default behaviour.
 */
package app.ui.handlers;

import com.alvino.main.MainActivity;

public class MainAnimationCallback extends androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback {
    public final MainActivity mainActivity;

    public MainAnimationCallback(MainActivity mActivity) {
        mainActivity = mActivity;
    }

}
