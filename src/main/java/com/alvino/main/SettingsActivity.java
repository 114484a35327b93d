/*
 * Settings screen: shows the account expiry and saved username, and gives the back, logout and
 * refresh buttons handler objects that receive this activity. It binds to OpenVPNService in every
 * onResume and unbinds in every onPause, so the two calls stay paired. The methods taking a View
 * open other screens or a web page in a browser, and disconnectVpn stops the VPN through
 * vpnService when it is set.
 */
package com.alvino.main;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.servers.AppPrefs;

import app.ui.handlers.SettingsCloseListener;
import app.ui.handlers.SettingsDisconnectListener;
import app.ui.handlers.SettingsRestartListener;
import app.ui.handlers.SettingsServiceConnection;

import com.alvino.main.ServerList.LocationActivity;
import com.alvino.main.Settings.SpeedTestActivity;
import com.alvino.main.Settings.vpn_setting;

import de.blinkt.openvpn.core.App;
import de.blinkt.openvpn.core.IOpenVPNServiceInternal;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;

public class SettingsActivity extends AppCompatActivity {
    public TextView expiryText, usernameText;
    public ImageView backButton;
    public Button refreshButton;
    public Button logoutButton;
    // OpenVpn
    public IOpenVPNServiceInternal vpnService;
    /**
     * Given this activity; it is bound in onResume and unbound in onPause.
     */
    public ServiceConnection serviceConnection = new SettingsServiceConnection(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_main);
//Retrieveing Account Expiry
        expiryText = (TextView) findViewById(R.id.memExp);
        SharedPreferences pref;
        // Expiry comes from the AppPrefs.prefsName preferences; a missing value leaves the label
        // as just "Expires: ".
        pref = getApplicationContext().getSharedPreferences(AppPrefs.prefsName, 0);
        String data_exp = pref.getString("expiry", "");
        expiryText.setText(new StringBuilder("Expires: ").append(data_exp).toString());
//Retrieving Username
        usernameText = (TextView) findViewById(R.id.username);
        usernameText.setText(AppPrefs.getUsername(getApplicationContext()));
//Back Button Handler
        backButton = (ImageView) findViewById(R.id.back_btn);
        backButton.setOnClickListener(new SettingsCloseListener(SettingsActivity.this));
//Logout Button Handler
        logoutButton = (Button) findViewById(R.id.btnLogout);
        logoutButton.setOnClickListener(new SettingsDisconnectListener(SettingsActivity.this));
//Refresh Button Handler
        refreshButton = (Button) findViewById(R.id.btnRefresh);
        refreshButton.setOnClickListener(new SettingsRestartListener(SettingsActivity.this));
    }

    public void manageAcc(View view) {
        Intent openURL = new Intent(android.content.Intent.ACTION_VIEW);
        // Opens the account page in whatever app handles ACTION_VIEW for this URL.
        openURL.setData(Uri.parse("https://www.vpnvendor.example"));
        startActivity(openURL);
    }

    public void onPause() {

        super.onPause();
        // Unbinds without a check, relying on the bind made in each onResume before any pause.
        SettingsActivity.this.unbindService(serviceConnection);
    }

    public void onResume() {
        super.onResume();
        Intent new_i = new Intent(SettingsActivity.this, OpenVPNService.class);
        new_i.setAction("de.blinkt.openvpn.START_SERVICE");
        SettingsActivity.this.bindService(new_i, serviceConnection, Context.BIND_AUTO_CREATE);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation acts like Back, and returning true marks it as handled.
        onBackPressed();
        return true;
    }

    /**
     * Clears saved credentials only when remember-me is off, then clears the login flag; NEW_TASK
     * with CLEAR_TASK empties the back stack, so earlier screens cannot be returned to.
     */
    public void logout() {

//Allowing Persistent data
        if (!AppPrefs.isRemember(getApplicationContext())) {
            AppPrefs.saveUsername(getApplicationContext(), "");
            AppPrefs.savePassword(getApplicationContext(), "");
        }
//Clear Login Cache
        AppPrefs.saveLoginState(getApplicationContext(), false);
//Redirect to Login Activity
        Intent in = new Intent(SettingsActivity.this, LoginActivity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(in);
        finish();
    }

    public void serverAct(View view) {
        Intent main_activity_intent = new Intent(SettingsActivity.this, LocationActivity.class);
        startActivity(main_activity_intent);
    }

    public void speedAct(View view) {
        Intent speed_activity_intent = new Intent(SettingsActivity.this, SpeedTestActivity.class);
        startActivity(speed_activity_intent);
    }

    /**
     * Same reset as in the main screen: state 0 and vpnStopped are set first, and the stop is sent
     * only when vpnService is set; no profile is removed here.
     */
    public void disconnectVpn() {
        App.connectionState = 0;
        OpenVPNService.vpnStopped = true;
        ProfileManager.setConntectedVpnProfileDisconnected(SettingsActivity.this);
        if (vpnService != null) {
            try {
                vpnService.stopVPN(false);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void vpnSetAct(View view) {
        // Opens vpn_setting, like the other View-taking methods called from a click.
        Intent vpn_setting_activity_intent = new Intent(SettingsActivity.this, vpn_setting.class);
        startActivity(vpn_setting_activity_intent);
    }

    public void webSite(View view) {
        Intent open_web = new Intent(android.content.Intent.ACTION_VIEW);
        // Opens the site through ACTION_VIEW in whatever app handles the link.
        open_web.setData(Uri.parse("https://www.vpnvendor.example/"));
        startActivity(open_web);
    }

}
