/*
 * Click handler that signs the user out from settings. It first disconnects the VPN unless
 * App.connectionState is 0, the disconnected state.
 */
package app.ui.handlers;

import android.view.View;

import com.alvino.main.SettingsActivity;

import de.blinkt.openvpn.core.App;

public class SettingsDisconnectListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsDisconnectListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (App.connectionState != 0)
            activity.disconnectVpn();
        activity.logout();
    }
}
