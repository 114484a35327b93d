/*
 * Starts a speed test on click by relabelling the button "Testing..." and starting a new
 * SpeedTestThread, which reaches the activity through this listener. Each click starts another
 * thread.
 */
package app.settings;

import android.view.View;

import com.alvino.main.Settings.SpeedTestActivity;

public class StartSpeedTestListener implements View.OnClickListener {

    public final SpeedTestActivity activity;

    public StartSpeedTestListener(SpeedTestActivity activity) {
        this.activity = activity;
    }


    /**
     * Override onClick method
     *
     * @param view View
     */
    @Override
    public void onClick(View view) {
        activity.testButton.setText("Testing...");
        new SpeedTestThread(this).start();
    }
}
