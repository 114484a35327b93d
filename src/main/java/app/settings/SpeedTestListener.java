/*
 * Receives the speed test socket's callbacks on the test's background thread. Progress and
 * completion reports turn the byte rate into Mbps and display text with SpeedTestActivity helpers.
 * They then post a SpeedProgressRunnable or SpeedResultRunnable to the main looper, because views
 * may only be changed there. Errors are logged and toasted, and the button label is reset. Each
 * path reaches the activity through task.owner.activity.
 */
package app.settings;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.alvino.main.Settings.SpeedTestActivity;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.inter.ISpeedTestListener;
import fr.bmartel.speedtest.model.SpeedTestError;

public class SpeedTestListener implements ISpeedTestListener {
    public final SpeedTestThread task;

    public SpeedTestListener(SpeedTestThread speedTestThread) {
        this.task = speedTestThread;
    }

    // Download finished
    public void onCompletion(SpeedTestReport speedTestReport) {
        // Conversion and formatting run on the calling thread, and only the finished values cross
        // to the main thread.
        float mbps = SpeedTestActivity.convertToMbps(this.task.owner.activity, speedTestReport.getTransferRateOctet());
        String formatted = SpeedTestActivity.formatSpeedOf(this.task.owner.activity, speedTestReport.getTransferRateOctet());
        // A fresh Handler is made on each callback, but all of them feed the same main-looper
        // queue, so updates run in the order they were posted.
        new Handler(Looper.getMainLooper()).post(new SpeedResultRunnable(this, mbps, formatted));
    }

    // Download progress
    public void onProgress(float percentDone, SpeedTestReport speedTestReport) {
        float mbps = SpeedTestActivity.convertToMbps(this.task.owner.activity, speedTestReport.getTransferRateOctet());
        String formatted = SpeedTestActivity.formatSpeedOf(this.task.owner.activity, speedTestReport.getTransferRateOctet());
        new Handler(Looper.getMainLooper()).post(new SpeedProgressRunnable(this, mbps, formatted));
    }


    @Override
    public void onError(SpeedTestError error, String exception) {
        // The error is logged and shown, and the button gets its label back.
        Log.e("SpeedtestERR", "Error! " + exception);
        new Handler(Looper.getMainLooper()).post(() -> {
            Toast.makeText(task.owner.activity.getApplicationContext(), "Error! " + exception, Toast.LENGTH_SHORT).show();
            task.owner.activity.testButton.setText("Test network speed");
        });
    }
}
