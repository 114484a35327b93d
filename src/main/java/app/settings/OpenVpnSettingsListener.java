/*
 * Opens the system VPN settings screen from vpn_setting using an intent with the
 * "android.net.vpn.SETTINGS" action. If starting it throws, for example ActivityNotFoundException
 * when no activity handles that action, a short toast is shown instead.
 */
package app.settings;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.alvino.main.Settings.vpn_setting;

public class OpenVpnSettingsListener implements View.OnClickListener {
    public final vpn_setting settings;

    public OpenVpnSettingsListener(vpn_setting settings) {
        this.settings = settings;
    }

    /**
     * Override onClick method
     * @param view View
     */
    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent("android.net.vpn.SETTINGS");
            // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            settings.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(settings.getApplicationContext(), "Vpn setting not found on this device", Toast.LENGTH_SHORT).show();
        }
    }
}
