/*
 * Routes a click on the home screen to the static HomeActivity.runStatusUpdate for the stored
 * activity; it keeps no state of its own.
 */
package app.ui.handlers;

import android.view.View;

import com.alvino.main.HomeActivity;

public class HomeConnectListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeConnectListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        HomeActivity.runStatusUpdate(activity);
    }
}
