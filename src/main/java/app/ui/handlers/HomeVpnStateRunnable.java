/*
 * Applies a VPN status string to shared state in App, OpenVPNService and the home activity.
 * CONNECTED marks the link up with connectionState 2. NOPROCESS and AUTH_FAILED both mark it down
 * with state 0 and set vpnStopped, and AUTH_FAILED also logs the user out.
 */
package app.ui.handlers;

import com.alvino.main.HomeActivity;

import de.blinkt.openvpn.core.App;
import de.blinkt.openvpn.core.OpenVPNService;

public class HomeVpnStateRunnable implements Runnable {
        public final String status;
        public final HomeActivity activity;

        public HomeVpnStateRunnable(HomeActivity mActivity, String status) {
            activity = mActivity;
            this.status = status;
        }

        @Override
        public void run() {
            // status must not be null. Any value other than the three handled leaves all state as
            // it was.
            if (status.equals("CONNECTED")) {
                App.vpnActive = true;
                App.connectionState = 2;
                activity.connecting = true;
            } else if (status.equals("NOPROCESS")) {
                App.vpnActive = false;
                App.connectionState = 0;
                OpenVPNService.vpnStopped = true;
            } else if (status.equals("AUTH_FAILED")) {
                App.vpnActive = false;
                App.connectionState = 0;
                OpenVPNService.vpnStopped = true;
                activity.logout();
            }
        }
    }
