/*
 * Saves the vpn_setting IPv6 leak switch: each change of its checked state is written as the
 * "ipv6_leak" boolean in the shared preferences file named by AppPrefs.prefsName.
 */
package app.settings;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.servers.AppPrefs;

import com.alvino.main.Settings.vpn_setting;

public class Ipv6LeakToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final vpn_setting settings;

    public Ipv6LeakToggleListener(vpn_setting settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Mode 0 is MODE_PRIVATE, and commit writes synchronously, so the value is stored before
        // the callback returns.
        SharedPreferences sharedPreferences = settings.getApplicationContext().getSharedPreferences(AppPrefs.prefsName, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("ipv6_leak", isChecked);
        editor.commit();
    }
}
