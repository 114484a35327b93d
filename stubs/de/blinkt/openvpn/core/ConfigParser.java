// Stand-in for the OpenVPN library's ConfigParser: reads an .ovpn text into a VpnProfile.
package de.blinkt.openvpn.core;

import de.blinkt.openvpn.VpnProfile;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public class ConfigParser {
    private final List<List<String>> directives = new ArrayList<>();

    public void parseConfig(Reader reader) throws IOException {
        BufferedReader in = new BufferedReader(reader);
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#") || line.startsWith(";")) continue;
            List<String> words = split(line);
            if (!words.isEmpty()) directives.add(words);
        }
    }

    private static List<String> split(String line) {
        List<String> words = new ArrayList<>();
        StringBuilder word = new StringBuilder();
        boolean quoted = false, inWord = false;
        for (char c : line.toCharArray()) {
            if (c == '"') {
                quoted = !quoted;
                inWord = true;
            } else if (Character.isWhitespace(c) && !quoted) {
                if (inWord) words.add(word.toString());
                word.setLength(0);
                inWord = false;
            } else {
                word.append(c);
                inWord = true;
            }
        }
        if (inWord) words.add(word.toString());
        return words;
    }

    /**
     * Reads only the first remote, DNS dhcp-options and route-ipv6 lines and silently drops every
     * other directive, while the library's parser also converts many more options, such as
     * certificates and protocol.
     */
    public VpnProfile convertProfile() throws IOException {
        VpnProfile profile = new VpnProfile();
        List<String> dns = new ArrayList<>();
        List<String> routes6 = new ArrayList<>();
        for (List<String> d : directives) {
            String name = d.get(0);
            if (name.equals("remote") && d.size() > 1 && profile.mServerName == null) {
                profile.mServerName = d.get(1);
                profile.mServerPort = d.size() > 2 ? d.get(2) : "1194";
            } else if (name.equals("dhcp-option") && d.size() > 2 && d.get(1).equals("DNS")) {
                dns.add(d.get(2));
            } else if (name.equals("route-ipv6") && d.size() > 1) {
                routes6.add(d.get(1));
            }
        }
        if (!dns.isEmpty()) {
            profile.mOverrideDNS = true;
            profile.mDNS1 = dns.get(0);
            if (dns.size() > 1) profile.mDNS2 = dns.get(1);
        }
        profile.mCustomRoutesv6 = String.join(" ", routes6);
        return profile;
    }
}
