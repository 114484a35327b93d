/*
 * Saves the AllowedVpnApps switch as the "allow_selected" boolean in the AppPrefs preferences
 * file, then has AllowedVpnApps redraw the screen's status text for the new state.
 */
package app.settings;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.servers.AppPrefs;

import com.alvino.main.Settings.AllowedVpnApps;

public class AllowedAppsToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final AllowedVpnApps activity;

    public AllowedAppsToggleListener(AllowedVpnApps activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SharedPreferences sharedPreferences = activity.getApplicationContext().getSharedPreferences(AppPrefs.prefsName, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("allow_selected", isChecked);
        editor.commit();
        // Runs after commit, so the stored preference already holds the new value when the status
        // text is redrawn.
        AllowedVpnApps.updateStatusText(activity, activity.statusText);
    }
}
