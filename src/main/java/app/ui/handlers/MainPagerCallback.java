package app.ui.handlers;

import com.alvino.main.MainActivity;

/**
 * Holds the activity without overriding any callback.
 */
public class MainPagerCallback extends androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback {
    public final MainActivity mainActivity;

    public MainPagerCallback(MainActivity mActivity) {
        mainActivity = mActivity;
    }

}
