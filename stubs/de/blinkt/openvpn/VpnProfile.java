// Stand-in for the OpenVPN library's VpnProfile: the settings of one VPN connection.
package de.blinkt.openvpn;

import java.util.HashSet;
import java.util.UUID;

public class VpnProfile {
    public HashSet<String> mAllowedAppsVpn = new HashSet<>();
    public boolean mAllowedAppsVpnAreDisallowed = true;
    public String mName, mUsername, mPassword;
    public String mServerName, mServerPort, mDNS1, mDNS2;
    public boolean mOverrideDNS;
    public String mCustomRoutesv6;
    private final UUID mUuid = UUID.randomUUID();

    public UUID getUUID() {
        return mUuid;
    }
}
