/*
 * Background poller for the home screen: every 500 ms it posts a fresh HomeStatusUpdater to the UI
 * thread until the activity's statusThread is interrupted.
 */
package app.ui.handlers;

import com.alvino.main.HomeActivity;

public class HomeStatusThread extends Thread {
    public final HomeActivity activity;

    public HomeStatusThread(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // An interrupt that lands during sleep ends the loop through the catch instead of this
            // check.
            while (!this.activity.statusThread.isInterrupted()) {
                Thread.sleep(500);
                this.activity.runOnUiThread(new HomeStatusUpdater(this));
            }
        } catch (InterruptedException interruptedException) {
            interruptedException.printStackTrace();
        }
    }
}
