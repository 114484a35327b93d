/*
 * Drives the main screen's views from the shared App state. Each instance is posted by
 * MainStatusThread and reads and writes fields of that thread's MainActivity. Both drawing passes
 * are skipped until hasConfig is set, and network loss replaces the status texts with a
 * Reconnecting notice.
 */
package app.ui.handlers;

import androidx.core.content.ContextCompat;

import app.servers.AppPrefs;
import com.alvino.main.R;
import de.blinkt.openvpn.core.App;

/**
 * Runs on the UI thread every poll. It consumes a pending App.serverChanged request, then redraws the button
 * and the status text from App.connectionState. Judging by the labels set below, 0 is disconnected, 1
 * connecting, 2 connected and 3 connected while other VPN apps interfere.
 */
public class MainStatusUpdater implements Runnable {

    public final MainStatusThread thread;

    public MainStatusUpdater(MainStatusThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        // App.serverChanged is cleared first so that the request is handled only once, even though this runs
        // every half second.
        if (App.serverChanged) {
            App.serverChanged = false;
            if (App.connectionState != 2) {
                // Before a connection is up, collapsing the countdown to 1 lets MainConnectTimer
                // abandon the attempt on its next tick, when the count drops to 0.
                App.countdown = 1L;
            }
            // Once connected, the tunnel is torn down directly and the timer stopped.
            if (App.connectionState == 2) {
                try {
                    this.thread.activity.disconnectVpn();
                    // The timer cancel is wrapped on its own so that a failure there does not skip
                    // clearing App.vpnActive.
                    try {
                        this.thread.activity.countdownTimer.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                App.vpnActive = false;
            }
        }
        // The button block and the text block test hasConfig the same way, so both run or neither
        // does.
        if (this.thread.activity.hasConfig) {
            if (App.connectionState == 0) {
                // Idle shows Start over the button_disconnect drawable, while state 2 uses
                // button_connect, so the drawable names are the reverse of the states they show.
                this.thread.activity.buttonText.setText("Start");
                this.thread.activity.connectButton.
                        setBackground(ContextCompat.getDrawable(this.thread.activity,
                                R.drawable.button_disconnect));
            } else if (App.connectionState == 1) {
                if (this.thread.activity.connectPending) {
                    this.thread.activity.buttonText.setText("Cancel");
                }
                this.thread.activity.buttonText.setText("");
                // While connecting, the label is empty and the button shows the activity's
                // statusDrawable, the same drawable the offline branch below uses.
                this.thread.activity.connectButton.
                        setBackground(this.thread.activity.statusDrawable);
            } else if (App.connectionState == 2) {
                this.thread.activity.buttonText.setText("Stop");
                this.thread.activity.connectButton.
                        setBackground(ContextCompat.getDrawable(this.thread.activity,
                                R.drawable.button_connect));
            } else if (App.connectionState == 3) {
                // State 3 leaves the button label unchanged; when the network is up, the second
                // block overwrites this message.
                this.thread.activity.bottomMessageText.
                        setText("Remove External VPN Apps");
                this.thread.activity.connectButton
                        .setBackground(ContextCompat.getDrawable(this.thread.activity,
                                R.drawable.button_connect));
            }
        }
        if (this.thread.activity.hasConfig) {
            // Network state is read on every poll, so the offline branch takes over as soon as
            // connectivity drops, whatever the VPN state.
            if (AppPrefs.isNetworkConnected(this.thread.activity.getApplicationContext())) {
                if (App.connectionState == 0) {
                    this.thread.activity.ipText.setText("");
                    this.thread.activity.bottomMessageText.setText("");
                    this.thread.activity.statusText.setText("Disconnected");
                    this.thread.activity.statusText.setTextColor(ContextCompat.getColor(this.thread.activity, R.color.colorDisconnectLight));
                    // Disconnected resets the speed readouts to -- placeholders.
                    this.thread.activity.downText.setText("--");
                    this.thread.activity.upText.setText("--");
                }
                else if (App.connectionState == 1) {
                    this.thread.activity.ipText.setText("");
                    this.thread.activity.statusText.setText("Connecting");
                    this.thread.activity.statusText.setTextColor(ContextCompat.getColor(this.thread.activity, R.color.colorLightYellow));
                    // While connecting, the bottom message follows the latest OpenVPN log line.
                    this.thread.activity.bottomMessageText.setText(de.blinkt.openvpn.core.VpnStatus.getLastCleanLogMessage(this.thread.activity));
                }
                else if (App.connectionState == 2){
                    this.thread.activity.ipText.setText(this.thread.activity.ipAddress);
                    this.thread.activity.statusText.setText("Connected");
                    this.thread.activity.statusText.setTextColor(ContextCompat.getColor(this.thread.activity, R.color.colorConnectedLight));
                    this.thread.activity.bottomMessageText.setText(ConnectionStatus.connectedMessage);
                }
                else if (App.connectionState == 3) {
                    this.thread.activity.ipText.setText(this.thread.activity.ipAddress);
                    // State 3 keeps whatever status colour was set last.
                    this.thread.activity.statusText.setText("Connected");
                    this.thread.activity.bottomMessageText.
                            setText("Remove other VPN apps! Other VPN apps keep blocking internet connection");
                }
            }
            else {
                // When offline, the button shows statusDrawable and the status reads Reconnecting
                // in yellow, while the IP text keeps its last value.
                this.thread.activity.connectButton.setBackground(this.thread.activity.statusDrawable);
                this.thread.activity.statusText.setText("Reconnecting");
                this.thread.activity.statusText.setTextColor(ContextCompat.getColor(this.thread.activity, R.color.colorYellow));
                this.thread.activity.bottomMessageText.setText("Check your internet connection to continue");
            }
        }
    }
}
