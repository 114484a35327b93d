package app.settings;

import android.widget.Toast;

import app.util.TextAppender;

/**
 * Runs the blocking download test away from the UI thread.
 */
public class SpeedTestThread extends Thread {
    public final StartSpeedTestListener owner;

    public SpeedTestThread(StartSpeedTestListener startSpeedTestListener) {
        this.owner = startSpeedTestListener;
    }

    @Override
    public void run() {
        try {
            e.a.b.f_2 speedTest = new e.a.b.f_2();
            speedTest.e_3.add(new SpeedTestListener(this));
            // Downloads the given file; 10000 and 100 are passed straight on to the test call.
            speedTest.a("http://ipv4.scaleway.testdebit.info/1G.iso", 10000, 100);
        } catch (Exception e) {
            // The toast is built but show() is never called, so nothing appears on screen.
            Toast.makeText(owner.activity.getApplicationContext(), TextAppender.create("Error! ").append(e.getMessage()).toString(), 1);
        }
    }
}
