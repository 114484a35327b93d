/*
 * Closes SpeedTestActivity when the bound view is clicked, by calling finish on the activity
 * passed to the constructor.
 */
package app.settings;

import android.view.View;

import com.alvino.main.Settings.SpeedTestActivity;

public class SpeedTestBackListener implements View.OnClickListener {

    public final SpeedTestActivity activity;

    public SpeedTestBackListener(SpeedTestActivity activity) {
        this.activity = activity;
    }

    /**
     * Override onClick method
     * @param view View
     */	
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
