/*
 * Runs on the main thread once the test finishes. It sets the speedometer to the final Mbps, shows
 * the result in the download label and restores the test button's label. Unlike progress updates,
 * it never raises the scale maximum.
 */
package app.settings;

import app.util.TextAppender;

public class SpeedResultRunnable implements Runnable {
    public final SpeedTestListener outer;
    public final float speed;
    public final String speedText;

    public SpeedResultRunnable(SpeedTestListener speedTestListener, float speed, String speedText) {
        this.outer = speedTestListener;
        this.speed = speed;
        this.speedText = speedText;
    }

    @Override 
    public void run() {
        outer.task.owner.activity.speedometer.speedTo(speed, 100);
        outer.task.owner.activity.downloadText.setText(TextAppender.create("Download speed: ").append(this.speedText).toString());
        // Restores the label that StartSpeedTestListener replaced with "Testing...".
        outer.task.owner.activity.testButton.setText("Test network speed");
    }
}
