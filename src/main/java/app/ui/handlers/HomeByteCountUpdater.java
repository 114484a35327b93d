/*
 * A Runnable that writes two prepared strings into the home screen's traffic labels. It sets view
 * text, so it has to run on the UI thread.
 */
package app.ui.handlers;

import com.alvino.main.HomeActivity;

public class HomeByteCountUpdater implements Runnable {
        public final String title;
        public final String subtitle;
        public final HomeActivity activity;

        public HomeByteCountUpdater(HomeActivity activity, String title, String subtitle) {
            this.activity = activity;
            this.title = title;
            this.subtitle = subtitle;
        }

        @Override
        public void run() {
            // Title goes to downText and subtitle to upText.
            activity.downText.setText(title);
            activity.upText.setText(subtitle);
        }
    }
