package app.ui.handlers;

import com.alvino.main.HomeActivity;

import de.blinkt.openvpn.core.App;
import de.blinkt.openvpn.core.OpenVPNService;

public class VpnStatusHandler implements Runnable {
        public final String status;
        public final HomeActivity activity;

        public VpnStatusHandler(HomeActivity mActivity, String status) {
            activity = mActivity;
            this.status = status;
        }

        @Override
        public void run() {
            if (status.equals("CONNECTED")) {
                App.a = true;
                App.b = 2;
                activity.connecting = true;
            } else if (status.equals("NOPROCESS")) {
                App.a = false;
                App.b = 0;
                // NOPROCESS and AUTH_FAILED set the same flags; only AUTH_FAILED also logs the
                // user out.
                OpenVPNService.c_4 = true;
            } else if (status.equals("AUTH_FAILED")) {
                App.a = false;
                App.b = 0;
                OpenVPNService.c_4 = true;
                activity.logout();
            }
        }
    }
