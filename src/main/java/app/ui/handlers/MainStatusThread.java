/*
 * Background poller for the main screen: every 500 ms it posts a fresh MainStatusUpdater to the UI
 * thread until the activity's connectThread is interrupted.
 */
package app.ui.handlers;

import com.alvino.main.MainActivity;

public class MainStatusThread extends Thread {
    public final MainActivity activity;

    public MainStatusThread(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // An interrupt that lands during sleep ends the loop through the catch instead of this
            // check.
            while (!this.activity.connectThread.isInterrupted()) {
                Thread.sleep(500);
                this.activity.runOnUiThread(new MainStatusUpdater(this));
            }
        } catch (InterruptedException interruptedException) {
            interruptedException.printStackTrace();
        }
    }
}
