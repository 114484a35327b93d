/*
 * A Runnable that writes two prepared strings into the main screen's traffic labels and must run
 * on the UI thread.
 */
package app.ui.handlers;

import com.alvino.main.MainActivity;

public class MainByteCountUpdater implements Runnable {
    public final String title;
    public final String subtitle;
    public final MainActivity mainActivity;

    public MainByteCountUpdater(MainActivity activity, String title, String subtitle) {
        mainActivity = activity;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public void run() {
        // title goes to downText and subtitle to upText.
        mainActivity.downText.setText(title);
        mainActivity.upText.setText(subtitle);
    }
}
