/*
 * Runnable that calls the static HomeActivity.runStatusUpdate for its stored activity, so the call
 * can be posted or scheduled.
 */
package app.ui.handlers;

import com.alvino.main.HomeActivity;

public class HomeUpdateRunnable implements Runnable {
    public final HomeActivity activity;

    public HomeUpdateRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HomeActivity.runStatusUpdate(activity);
    }
}
