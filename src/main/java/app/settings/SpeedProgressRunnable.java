/*
 * Runs on the main thread for one progress report of the speed test. It moves the speedometer to
 * the current Mbps and shows the formatted speed in the download label. The activity is reached
 * through the listener, thread and click-listener chain.
 */
package app.settings;

import app.util.TextAppender;

public class SpeedProgressRunnable implements Runnable {
    public final SpeedTestListener outer;
    public final float speed;
    public final String speedText;

    public SpeedProgressRunnable(SpeedTestListener speedTestListener, float speed, String speedText) {
        this.outer = speedTestListener;
        this.speed = speed;
        this.speedText = speedText;
    }

    @Override
    public void run() {
        // The scale doubles at most once per report. For example, a max of 100 and a speed of 250
        // gives a max of 200, and later reports keep doubling it until the reading fits.
        if (speed > outer.task.owner.activity.speedometer.getMaxSpeed()) {
            outer.task.owner.activity.speedometer.setMaxSpeed(outer.task.owner.activity.speedometer.getMaxSpeed() * 2);
        }
        outer.task.owner.activity.speedometer.speedTo(speed, 100);
        outer.task.owner.activity.downloadText.setText(TextAppender.create("Download speed - ").append(this.speedText).toString());
    }
}
