/*
 * Click handler that forwards a tap on the main screen to the static MainActivity.startLaunchTask
 * with the stored activity.
 */
package app.ui.handlers;

import android.view.View;

import com.alvino.main.MainActivity;

public class MainConnectClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainConnectClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainActivity.startLaunchTask(this.activity);
    }
}
