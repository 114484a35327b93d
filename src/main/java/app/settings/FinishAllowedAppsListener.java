/*
 * Closes AllowedVpnApps by calling finish on the activity given at construction. Nothing is saved
 * here, because each toggle and checkbox writes its change when it happens.
 */
package app.settings;

import android.view.View;

import com.alvino.main.Settings.AllowedVpnApps;

public class FinishAllowedAppsListener implements View.OnClickListener {


    public final AllowedVpnApps activity;

    public FinishAllowedAppsListener(AllowedVpnApps activity) {
        this.activity = activity;
    }

    /**
     * Override onClick method
     * @param view View
     */
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
