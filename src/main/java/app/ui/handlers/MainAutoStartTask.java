/*
 * A Runnable that starts the main screen's launch work by calling MainActivity.startLaunchTask
 * with the stored activity.
 */
package app.ui.handlers;

import com.alvino.main.MainActivity;

public class MainAutoStartTask implements Runnable {
    public final MainActivity mainActivity;

    public MainAutoStartTask(MainActivity mActivity) {
        mainActivity = mActivity;
    }

    @Override
    public void run() {
        MainActivity.startLaunchTask(mainActivity);
    }
}
