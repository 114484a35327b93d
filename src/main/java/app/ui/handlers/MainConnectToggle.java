/*
 * Runs a connect-button press on the main screen. Starting needs a loaded config and a network
 * connection. It builds extra OpenVPN directives from preferences, appends them to the activity's
 * configText and launches the VPN, then arms a 32-second MainConnectTimer with App.countdown at
 * 30.
 */
package app.ui.handlers;

import android.widget.Toast;

import app.servers.AppPrefs;
import com.alvino.main.MainActivity;
import de.blinkt.openvpn.core.App;

/**
 * With no attempt active (App.vpnActive false), this starts a connection. If an attempt is active and
 * connectPending is set, it cancels that attempt instead.
 */
public class MainConnectToggle implements Runnable {
    public final MainActivity activity;

    public MainConnectToggle(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!App.vpnActive) {
            // With no config or no network, a press while inactive does nothing.
            if (this.activity.hasConfig && AppPrefs.isNetworkConnected(this.activity.getApplicationContext())) {
                try {
                    if (this.activity.countryName == "NA") {
                        Toast.makeText(this.activity, "Please select a server first!", Toast.LENGTH_LONG).show();
                    } else {
                        String currentDns = AppPrefs.getDns(this.activity.getApplicationContext());
                        String extraDnsOptions = "";
                        if (this.activity.getApplicationContext().getSharedPreferences(AppPrefs.prefsName, 0).getBoolean("ad_blocker", false) && currentDns.equals("")) {
                            // Ad blocking applies only when no custom DNS is saved: DNS options
                            // pushed by the server are ignored and a fixed server is used instead.
                            extraDnsOptions += "\npull-filter ignore \"dhcp-option DNS\"\nredirect-gateway\ndhcp-option DNS 94.140.14.14";
                        }
                        if (!currentDns.equals("")) {
                            // The saved value holds two servers joined by '-'; the second one is pushed first.
                            String[] dnsServers = currentDns.split("-");
                            // For a saved value a-b this pushes b and then a; a value without '-'
                            // throws here, the outer catch swallows it and no connection starts.
                            extraDnsOptions += "\npull-filter ignore \"dhcp-option DNS\"\nredirect-gateway\ndhcp-option DNS " + dnsServers[1] + "\ndhcp-option DNS " + dnsServers[0];
                        }
                        // IPv6 leak protection defaults to on and routes the global unicast range
                        // 2000::/3 into the tunnel.
                        if (this.activity.getApplicationContext().getSharedPreferences(AppPrefs.prefsName, 0).getBoolean("ipv6_leak", true)) {
                            extraDnsOptions += "\nroute-ipv6 2000::/3";
                        }
                        MainActivity.startVpnFromConfig(this.activity, this.activity.configText + extraDnsOptions);
                        this.activity.attemptCount = 10;
                        App.countdown = 30;
                        try {
                            this.activity.countdownTimer = new MainConnectTimer(this, 32000, 1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        this.activity.countdownTimer.start();
                        // connectPending starts false, so a further tap is ignored until the timer
                        // sets it at a countdown of 20.
                        this.activity.connectPending = false;
                        App.vpnActive = true;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        } else if (this.activity.connectPending) {
            try {
                this.activity.disconnectVpn();
                try {
                    this.activity.countdownTimer.cancel();
                } catch (Exception ignored) {
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            App.vpnActive = false;
        }
    }
}
