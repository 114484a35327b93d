/*
 * Restarts the app from the settings screen. finishAffinity closes this activity and those below
 * it in the task, then the splash screen is started with an intent built on the application
 * context.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.alvino.main.SettingsActivity;
import com.alvino.main.SplashActivity;

public class SettingsRestartListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsRestartListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity.getApplicationContext(), SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.finishAffinity();
        this.activity.startActivity(intent);
    }
}
