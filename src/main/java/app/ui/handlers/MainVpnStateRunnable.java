package app.ui.handlers;

import com.alvino.main.MainActivity;

import de.blinkt.openvpn.core.App;
import de.blinkt.openvpn.core.OpenVPNService;

/**
 * Maps an OpenVPN state name to App.a and App.b. Any other state leaves both unchanged.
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
            App.a = true;
            App.b = 2;
            // Set so that the toggle's next run takes the disconnect branch.
            this.activity.connectPending = true;
        } else if (this.state.equals("NOPROCESS")) {
            App.a = false;
            App.b = 0;
            OpenVPNService.c_4 = true;
        } else if (this.state.equals("AUTH_FAILED")) {
            App.a = false;
            App.b = 0;
            OpenVPNService.c_4 = true;
            // An authentication failure also logs the user out.
            this.activity.logout();
        }
    }
}
