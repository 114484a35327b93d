package app.ui.handlers;

import com.alvino.main.MainActivity;

/**
 * Holds the activity without overriding any callback.
 */
public class MainPagerCallback extends b.v.a.a.c_2.a_2 {
    public final MainActivity mainActivity;

    public MainPagerCallback(MainActivity mActivity) {
        mainActivity = mActivity;
    }

}
