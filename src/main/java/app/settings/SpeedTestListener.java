package app.settings;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alvino.main.Settings.SpeedTestActivity;

import e.a.b.a.a_2;
import e.a.b.c_2;

/**
 * Receives reports from the speed test on its worker thread and posts UI updates to the main
 * looper.
 */
public class SpeedTestListener implements a_2 {
    public final SpeedTestThread task;

    public SpeedTestListener(SpeedTestThread speedTestThread) {
        this.task = speedTestThread;
    }

    // Download finished
    public void a(c_2 speedTestReport) {
        float mbps = SpeedTestActivity.convertToMbps(this.task.owner.activity, speedTestReport.a);
        String formatted = SpeedTestActivity.formatSpeedOf(this.task.owner.activity, speedTestReport.a);
        // Views can be touched only on the main thread, so the update is posted there.
        new Handler(Looper.getMainLooper()).post(new SpeedResultRunnable(this, mbps, formatted));
    }

    // Download progress
    public void a(float percentDone, c_2 speedTestReport) {
        float mbps = SpeedTestActivity.convertToMbps(this.task.owner.activity, speedTestReport.a);
        String formatted = SpeedTestActivity.formatSpeedOf(this.task.owner.activity, speedTestReport.a);
        // Each report posts its own runnable, so updates run in the order they arrive.
        new Handler(Looper.getMainLooper()).post(new SpeedProgressRunnable(this, mbps, formatted));
    }


    @Override
    public void a(e.a.b.b.c_2 error, String exception) {
        // Errors are only logged; the button keeps its "Testing..." label.
        Log.e("SpeedtestERR", "Error! " + exception);
    }
}
