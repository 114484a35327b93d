/*
 * Tick callback for the home screen's connect attempt, reached through the owning
 * HomeConnectToggle's activity; each tick updates the shared App counters and that activity's
 * flags, and the timer does nothing when it runs out on its own.
 */
package app.ui.handlers;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;

import de.blinkt.openvpn.core.App;

/**
 * The home screen's version of MainConnectTimer. It decrements App.countdown once per tick: connecting
 * is set at 20 or fewer counts, and the attempt is abandoned at 1 or fewer.
 */
public class HomeConnectTimer extends CountDownTimer {
    public final HomeConnectToggle owner;

    public HomeConnectTimer(HomeConnectToggle owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onTick(long millisUntilFinished) {
        // App.countdown is static, so MainConnectTimer decrements the very same counter.
        App.countdown--;
        this.owner.activity.retries++;
        // Once connected, the timer is cancelled and the remaining count is saved as a string
        // under connection_time; the threshold checks below still run for this tick.
        if (App.connectionState == 2) {
            this.owner.activity.countDownTimer.cancel();
            SharedPreferences.Editor dd = this.owner.activity.getSharedPreferences("settings_data", 0).edit();
            dd.putString("connection_time", String.valueOf(App.countdown));
            dd.apply();
        }
        if (App.countdown <= 20) {
            this.owner.activity.connecting = true;
        }
        // Reaching 1 ends the attempt: the VPN is torn down and vpnActive is cleared even if
        // disconnectVpn throws.
        if (App.countdown <= 1) {
            this.owner.activity.countDownTimer.cancel();
            try {
                this.owner.activity.disconnectVpn();
            } catch (Exception e) {
                Bundle b = new Bundle();
                b.putString("device_id", App.deviceId);
                b.putString("exception", "MA3" + e.toString());
            }
            App.vpnActive = false;
        }
    }
}
