package app.ui.handlers;

import com.alvino.main.MainActivity;

public class MainRefreshTask implements Runnable {
    public final MainActivity mainActivity;

    public MainRefreshTask(MainActivity mActivity) {
        mainActivity = mActivity;
    }

    @Override
    public void run() {
        MainActivity.startLaunchTask(mainActivity);
    }
}
