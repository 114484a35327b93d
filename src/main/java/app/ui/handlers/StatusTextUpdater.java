package app.ui.handlers;

import com.alvino.main.HomeActivity;

public class StatusTextUpdater implements Runnable {
        public final String title;
        public final String subtitle;
        public final HomeActivity activity;

        public StatusTextUpdater(HomeActivity activity, String title, String subtitle) {
            this.activity = activity;
            this.title = title;
            this.subtitle = subtitle;
        }

        @Override
        public void run() {
            // Title goes to downView and subtitle to upView.
            activity.downView.setText(title);
            activity.upView.setText(subtitle);
        }
    }
