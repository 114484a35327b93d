// Stand-in for the OpenVPN library's OpenVPNService: the service the app binds to for stopping the VPN.
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Extends Service; the library's extends VpnService.
 */
public class OpenVPNService extends Service {
    public static boolean vpnStopped;

    private final IBinder binder = new IOpenVPNServiceInternal.Stub() {
        @Override
        public boolean stopVPN(boolean replaceConnection) {
            VpnStatus.logInfo("Stopping VPN");
            VpnStatus.updateStateString("NOPROCESS", "No process running");
            return true;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return intent != null && "de.blinkt.openvpn.START_SERVICE".equals(intent.getAction()) ? binder : null;
    }
}
