/*
 * Leaves the splash screen for the main screen: it starts MainActivity, finishes the splash
 * activity so Back does not return to it, and sets slide-in-right and slide-out-left transitions.
 */
package app.ui.handlers;

import android.content.Intent;

import com.alvino.main.MainActivity;
import com.alvino.main.R;
import com.alvino.main.SplashActivity;

public class SplashToMainRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashToMainRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.activity, MainActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
    }
}
