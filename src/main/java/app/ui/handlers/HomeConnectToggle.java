package app.ui.handlers;

import com.alvino.main.HomeActivity;

import app.servers.AppPrefs;

import de.blinkt.openvpn.core.App;

/**
 * Connect button action. It starts a connection when App.vpnActive is off, and stops one while the
 * flag is on and connecting is set.
 */
public class HomeConnectToggle implements Runnable {
        public final HomeActivity activity;

        public HomeConnectToggle(HomeActivity mActivity) {
            activity = mActivity;
        }

        @Override
        public void run() {

            if (!App.vpnActive) {

                // Runs only while the VPN flag is off, the activity reports connected and a
                // network is present; otherwise nothing happens.
                if (activity.connected && AppPrefs.isNetworkConnected(activity.getApplicationContext())) {
                    try {
                        // Started before any state changes. If it throws, the catch is reached
                        // with retries, App.countdown and both flags still at their old values.
                        HomeActivity.startVpnConnection(activity, activity.serverFile);
                        // Retry budget and App.countdown are reset before the 32 second countdown starts
                        // ticking once per second.
                        activity.retries = 10;
                        App.countdown = 30;

                        try {
                            activity.countDownTimer = new HomeConnectTimer(this, 32000L, 1000L);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // If the timer constructor threw, this call throws too and falls to the
                        // outer catch, leaving connecting and App.vpnActive unchanged.
                        activity.countDownTimer.start();

                        // connecting is cleared here, so the stop branch does nothing until
                        // something sets it again, such as the CONNECTED state.
                        activity.connecting = false;
                        // Set last, so a failure earlier in this block keeps the flag off and the
                        // next run tries again.
                        App.vpnActive = true;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // The else branch acts only while connecting is true; otherwise a run with the
                // flag on does nothing.
                if (activity.connecting) {

                    // the timer is only cancelled when the disconnect went through
                    try {
                        activity.disconnectVpn();

                        try {
                            activity.countDownTimer.cancel();
                        }catch (Exception ignore){}
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Cleared even when disconnectVpn threw, because it sits outside the try.
                    App.vpnActive = false;
                }
            }
        }
    }
