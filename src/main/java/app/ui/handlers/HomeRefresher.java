package app.ui.handlers;

import com.alvino.main.HomeActivity;

public class HomeRefresher implements Runnable {
        public final HomeActivity activity;

        public HomeRefresher(HomeActivity mActivity) {
            activity = mActivity;
        }

        @Override
        public void run() {
            HomeActivity.runStatusUpdate(activity);
        }
    }
