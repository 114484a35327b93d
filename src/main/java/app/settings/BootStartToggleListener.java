/*
 * Handles the vpn_setting boot-start switch. On Android 9 (API 28) and later it forces the switch
 * off and shows a long warning toast, saving nothing. On older versions it stores the state as
 * "bootStart" and sets the VPN switch to match.
 */
package app.settings;

import android.content.SharedPreferences;
import android.os.Build;
import android.widget.CompoundButton;
import android.widget.Toast;

import app.servers.AppPrefs;

import com.alvino.main.Settings.vpn_setting;

public class BootStartToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final vpn_setting settings;

    public BootStartToggleListener(vpn_setting settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // For example, SDK 28 or 30 takes this branch and returns early, while SDK 27 falls
        // through to the preference write.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // setChecked(false) calls this listener again with isChecked false, which reaches this
            // same branch once more.
            settings.bootSwitch.setChecked(false);
            Toast.makeText(settings.getBaseContext(), "Warning!\nThis feature does not work on devices with Android 9 (Pie) or greater!", Toast.LENGTH_LONG).show();
            return;
        }

        SharedPreferences sharedPreferences = settings.getApplicationContext().getSharedPreferences(AppPrefs.prefsName, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("bootStart", isChecked);
        editor.commit();
        // Turning boot start on also turns the VPN switch on, and turning it off turns that switch
        // off.
        settings.vpnSwitch.setChecked(isChecked);
    }
}
