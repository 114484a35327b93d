/*
 * Applies one OpenVPN state name, fixed at construction, to the shared App flags and the main
 * activity; as a Runnable, the update can run on whichever thread it is posted to.
 */
package app.ui.handlers;

import com.alvino.main.MainActivity;

import de.blinkt.openvpn.core.App;
import de.blinkt.openvpn.core.OpenVPNService;

/**
 * Maps an OpenVPN state name to App.vpnActive and App.connectionState. Any other state leaves both unchanged.
 */
public class MainVpnStateRunnable implements Runnable {
    public final MainActivity activity;
    public final String state;

    public MainVpnStateRunnable(MainActivity activity, String state) {
        this.activity = activity;
        this.state = state;
    }

    @Override
    public void run() {
        if (this.state.equals("CONNECTED")) {
            App.vpnActive = true;
            App.connectionState = 2;
            // Setting connectPending lets the next toggle press disconnect the live tunnel.
            this.activity.connectPending = true;
        } else if (this.state.equals("NOPROCESS")) {
            App.vpnActive = false;
            App.connectionState = 0;
            OpenVPNService.vpnStopped = true;
        } else if (this.state.equals("AUTH_FAILED")) {
            App.vpnActive = false;
            App.connectionState = 0;
            OpenVPNService.vpnStopped = true;
            // An authentication failure also logs the user out after the VPN is marked stopped.
            this.activity.logout();
        }
    }
}
