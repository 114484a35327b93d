/*
 * Click handler that shows the activity's Lottie loading animation and then calls the static
 * HomeActivity.reloadServers for the stored activity.
 */
package app.ui.handlers;

import android.view.View;

import com.alvino.main.HomeActivity;

public class PingSortListener implements View.OnClickListener {
    public final HomeActivity activity;

    public PingSortListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.lottieAnimationView.setVisibility(View.VISIBLE);
        HomeActivity.reloadServers(activity);
    }
}
