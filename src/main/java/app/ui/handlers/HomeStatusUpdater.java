/*
 * Redraws the home screen from shared VPN state on each UI-thread poll posted by HomeStatusThread.
 * It first handles a pending server change, either by collapsing the countdown or by tearing down
 * a live connection. Then, only while the activity's connected flag is set, it picks the button
 * label and background and the status, IP and message texts from App.connectionState. Network loss
 * replaces the status texts with a single prompt.
 */
package app.ui.handlers;

import androidx.core.content.ContextCompat;

import app.servers.AppPrefs;
import com.alvino.main.R;
import de.blinkt.openvpn.core.App;

/**
 * The home screen's version of MainStatusUpdater, with the same App.serverChanged handling and App.connectionState states: 0
 * disconnected, 1 connecting, 2 connected, 3 other VPN apps present.
 */
public class HomeStatusUpdater implements Runnable {

    public final HomeStatusThread thread;

    public HomeStatusUpdater(HomeStatusThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        // App.serverChanged is cleared first so that the request is handled once per set.
        if (App.serverChanged) {
            App.serverChanged = false;
            if (App.connectionState != 2) {
                // Forcing the countdown to 1 makes the running connect timer abandon the attempt
                // on its next tick, when it drops to 0.
                App.countdown = 1L;
            }
            if (App.connectionState == 2) {
                // A live connection is disconnected here instead; vpnActive is cleared whether or
                // not disconnectVpn or the timer cancel throws.
                try {
                    this.thread.activity.disconnectVpn();
                    try {
                        this.thread.activity.countDownTimer.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                App.vpnActive = false;
            }
        }
        // Both drawing blocks are skipped while connected is false, leaving the views as they
        // were.
        if (this.thread.activity.connected) {
            if (App.connectionState == 0) {
                this.thread.activity.connectButton.setText("START VPN");
                this.thread.activity.connectButton.
                        setBackground(ContextCompat.getDrawable(this.thread.activity, R.drawable.button_connect));
            } else if (App.connectionState == 1) {
                // The label switches from Connecting to Cancel once the connect timer has set the
                // connecting flag, at a countdown of 20 or less.
                if (!this.thread.activity.connecting) {
                    this.thread.activity.connectButton.setText("Connecting");
                } else {
                    this.thread.activity.connectButton.setText("Cancel");
                }
                this.thread.activity.connectButton.
                        setBackground(ContextCompat.getDrawable(this.thread.activity, R.drawable.button_retry));
            } else if (App.connectionState == 2) {
                this.thread.activity.connectButton.setText("STOP VPN");
                this.thread.activity.connectButton.
                        setBackground(ContextCompat.getDrawable(this.thread.activity, R.drawable.button_disconnect));
            } else if (App.connectionState == 3) {
                this.thread.activity.connectButton.setText("Remove VPN Apps");
                this.thread.activity.connectButton.
                        setBackground(ContextCompat.getDrawable(this.thread.activity, R.drawable.button_retry));
            }
        }
        if (this.thread.activity.connected) {
            // With the network down, only the bottom message changes; the status and IP texts keep
            // their last values.
            if (AppPrefs.isNetworkConnected(this.thread.activity.getApplicationContext())) {
                if (App.connectionState == 0) {
                    this.thread.activity.ipView.setText("");
                    this.thread.activity.bottomMessage.setText("");
                    this.thread.activity.statusView.setText("Disconnected");
                    this.thread.activity.statusView.setTextColor(ContextCompat.getColor(this.thread.activity, R.color.colorDisconnect));
                    // The speed texts are cleared only in the disconnected state.
                    this.thread.activity.downText.setText("");
                    this.thread.activity.upText.setText("");
                }
                else if (App.connectionState == 1) {
                    this.thread.activity.ipView.setText("");
                    this.thread.activity.statusView.setText("Connecting");
                    this.thread.activity.statusView.setTextColor(ContextCompat.getColor(this.thread.activity, R.color.colorYellow));
                    // While connecting, the bottom message mirrors the latest OpenVPN log line.
                    this.thread.activity.bottomMessage.setText(de.blinkt.openvpn.core.VpnStatus.getLastCleanLogMessage(this.thread.activity));
                }
                else if (App.connectionState == 2){
                    this.thread.activity.ipView.setText(this.thread.activity.serverIP);
                    this.thread.activity.statusView.setText("Connected");
                    this.thread.activity.statusView.setTextColor(ContextCompat.getColor(this.thread.activity, R.color.colorGreen));
                    this.thread.activity.bottomMessage.setText(ConnectionStatus.connectedMessage);
                }
                else if (App.connectionState == 3) {
                    // State 3 shows the server IP and Connected but leaves the status colour as an
                    // earlier state set it.
                    this.thread.activity.ipView.setText(this.thread.activity.serverIP);
                    this.thread.activity.statusView.setText("Connected");
                    this.thread.activity.bottomMessage.
                            setText("Your device at a risk, remove other VPN apps! potential dangerous VPN apps keep blocking internet connection");
                }
            }
            else {
                this.thread.activity.bottomMessage.setText("Check your internet connection to continue");
            }
        }
    }
}
