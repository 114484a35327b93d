/*
 * Handler whose every message, whatever its contents, triggers SplashActivity.routeNextScreen for
 * the stored activity. It is built with no Looper argument, so it runs on the thread that
 * constructs it.
 */
package app.ui.handlers;

import android.os.Handler;
import android.os.Message;

import com.alvino.main.SplashActivity;

public class SplashHandler extends Handler {
    public final SplashActivity activity;

    public SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        SplashActivity.routeNextScreen(this.activity);
    }
}
