// Stand-in for the OpenVPN library's LaunchVPN: starts the profile given by UUID and reports the VPN states.
package de.blinkt.openvpn;

import android.app.Activity;
import android.os.Bundle;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

public class LaunchVPN extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String uuid = getIntent().getStringExtra("de.blinkt.openvpn.shortcutProfileUUID");
        VpnProfile profile = uuid == null ? null : ProfileManager.get(this, uuid);
        if (profile == null || profile.mServerName == null || profile.mServerName.isEmpty()) {
            VpnStatus.logInfo("Error: no profile/remote for " + uuid);
            VpnStatus.updateStateString("NOPROCESS", "No process running");
        } else {
            VpnStatus.logInfo("Remote: " + profile.mServerName + " port " + profile.mServerPort);
            if (profile.mOverrideDNS) {
                VpnStatus.logInfo("DNS servers: " + profile.mDNS1 + (profile.mDNS2 != null ? ", " + profile.mDNS2 : ""));
            }
            if (profile.mCustomRoutesv6 != null && !profile.mCustomRoutesv6.isEmpty()) {
                VpnStatus.logInfo("IPv6 route: " + profile.mCustomRoutesv6);
            }
            if (!profile.mAllowedAppsVpn.isEmpty()) {
                String apps = String.join(", ", profile.mAllowedAppsVpn);
                VpnStatus.logInfo((profile.mAllowedAppsVpnAreDisallowed ? "Apps bypassing VPN: " : "Apps allowed to use VPN: ") + apps);
            }
            // No tunnel is started: this stub reports CONNECTING and then CONNECTED at once,
            // whereas the OpenVPN activity asks for VPN permission and starts its service.
            VpnStatus.updateStateString("CONNECTING", "Connecting to " + profile.mServerName);
            VpnStatus.updateStateString("CONNECTED", "SUCCESS,10.8.0.2," + profile.mServerName);
        }
        finish();
    }
}
