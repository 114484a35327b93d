/*
 * Tick callback for the main screen's connect attempt, created by MainConnectToggle. Each tick
 * adjusts the shared App.countdown and the activity's attemptCount, connectPending and
 * countdownTimer, and nothing happens at the timer's natural end.
 */
package app.ui.handlers;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;

import de.blinkt.openvpn.core.App;

/**
 * Counts down the connect attempt, decrementing App.countdown once per tick. For example, with
 * 32000/1000 and App.countdown starting at 30, the counter reaches 1 after about 29 ticks, before the
 * timer's own end.
 */
public class MainConnectTimer extends CountDownTimer {
    public final MainConnectToggle owner;

    public MainConnectTimer(MainConnectToggle owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onTick(long millisUntilFinished) {
        App.countdown--;
        this.owner.activity.attemptCount++;
        // On connection the timer is cancelled and the remaining count is stored under
        // connection_time in settings_data; the threshold checks below still run this tick.
        if (App.connectionState == 2) {
            this.owner.activity.countdownTimer.cancel();
            SharedPreferences.Editor dd = this.owner.activity.getSharedPreferences("settings_data", 0).edit();
            dd.putString("connection_time", String.valueOf(App.countdown));
            dd.apply();
        }
        // With the countdown starting at 30, this flag turns on at the tenth tick, when the count
        // reaches 20.
        if (App.countdown <= 20) {
            this.owner.activity.connectPending = true;
        }
        // At 1 or less the attempt is abandoned; vpnActive is cleared even if disconnectVpn
        // throws.
        if (App.countdown <= 1) {
            this.owner.activity.countdownTimer.cancel();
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
