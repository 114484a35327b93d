/*
 * A Runnable that runs the home screen's status update by calling HomeActivity.runStatusUpdate
 * with the stored activity.
 */
package app.ui.handlers;

import com.alvino.main.HomeActivity;

public class ServerSelectConnector implements Runnable {
        public final HomeActivity activity;

        public ServerSelectConnector(HomeActivity mActivity) {
            activity = mActivity;
        }

        @Override
        public void run() {
            HomeActivity.runStatusUpdate(activity);
        }
    }
