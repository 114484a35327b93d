// Stand-in for the OpenVPN library's ProfileManager: keeps the VPN profiles in memory.
package de.blinkt.openvpn.core;

import android.content.Context;
import de.blinkt.openvpn.VpnProfile;
import java.util.LinkedHashMap;
import java.util.Map;

public class ProfileManager {
    private static ProfileManager instance;
    private final Map<String, VpnProfile> profiles = new LinkedHashMap<>();

    public static synchronized ProfileManager getInstance(Context context) {
        if (instance == null) instance = new ProfileManager();
        return instance;
    }

    public synchronized void addProfile(VpnProfile profile) {
        VpnProfile old = getProfileByName(profile.mName);
        if (old != null) profiles.remove(old.getUUID().toString());
        profiles.put(profile.getUUID().toString(), profile);
    }

    /**
     * Empty here; the library saves the profile list to preferences.
     */
    public void saveProfileList(Context context) {
    }

    /**
     * Memory only here; the library also writes the profile to a file.
     */
    public synchronized void saveProfile(Context context, VpnProfile profile) {
        profiles.put(profile.getUUID().toString(), profile);
    }

    public synchronized VpnProfile getProfileByName(String name) {
        VpnProfile found = null;
        for (VpnProfile p : profiles.values()) {
            if (p.mName != null && p.mName.equals(name)) found = p;
        }
        return found;
    }

    public static synchronized VpnProfile get(Context context, String uuid) {
        return getInstance(context).profiles.get(uuid);
    }

    public static void setConntectedVpnProfileDisconnected(Context context) {
        // This stand-in does not remember a connected profile, so there is nothing to forget.
    }

    public synchronized void removeProfile(Context context, VpnProfile profile) {
        profiles.remove(profile.getUUID().toString());
    }
}
