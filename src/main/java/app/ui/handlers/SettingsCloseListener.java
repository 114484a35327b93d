/*
 * Click handler that closes the settings screen by finishing its activity, which returns to
 * whatever lies beneath it in the back stack.
 */
package app.ui.handlers;

import android.view.View;

import com.alvino.main.SettingsActivity;

public class SettingsCloseListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsCloseListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
