/*
 * Empties the stored allowed-apps set through AppPrefs.clearAllowed. It then tells the list
 * adapter its data changed and invalidates the list view, so every visible row is redrawn after
 * the reset.
 */
package app.settings;

import android.view.View;

import app.servers.AppPrefs;

import com.alvino.main.Settings.AllowedVpnApps;

public class RefreshAppsListener implements View.OnClickListener {

    public final AllowedVpnApps activity;

    public RefreshAppsListener(AllowedVpnApps activity) {
        this.activity = activity;
    }

    /**
     * Override onClick method
     * @param view View
     */
    @Override
    public void onClick(View view) {
        AppPrefs.clearAllowed(activity.getApplicationContext());
        AllowedVpnApps.getAppAdapter(activity).notifyDataSetChanged();
        activity.appListView.invalidateViews();
    }
}
