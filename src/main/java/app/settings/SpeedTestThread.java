/*
 * Runs one speed test off the main thread. It creates a SpeedTestSocket, attaches a
 * SpeedTestListener bound to this thread, and starts a fixed-length download from
 * AppPrefs.speedTestUrl. Any exception thrown while starting is shown as a long error toast on the
 * main thread.
 */
package app.settings;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.servers.AppPrefs;
import app.util.TextAppender;

public class SpeedTestThread extends Thread {
    public final StartSpeedTestListener owner;

    public SpeedTestThread(StartSpeedTestListener startSpeedTestListener) {
        this.owner = startSpeedTestListener;
    }

    @Override
    public void run() {
        try {
            fr.bmartel.speedtest.SpeedTestSocket speedTest = new fr.bmartel.speedtest.SpeedTestSocket();
            speedTest.addSpeedTestListener(new SpeedTestListener(this));
            // In this library the last two arguments are the maximum duration and the report
            // interval, both in milliseconds: a 10-second download reporting every 100 ms.
            speedTest.startFixedDownload(AppPrefs.speedTestUrl, 10000, 100);
        } catch (Exception e) {
            // This thread has no looper, so the toast is shown from the main thread.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(owner.activity.getApplicationContext(), TextAppender.create("Error! ").append(e.getMessage()).toString(), Toast.LENGTH_LONG).show());
        }
    }
}
