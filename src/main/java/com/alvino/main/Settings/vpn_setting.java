/*
 * A settings screen with switches for ad blocking, auto start, IPv6 leak and start on boot, plus a
 * label for the smart DNS value. Each switch is set from stored preferences before its listener is
 * attached, so setting it up does not fire the listener; the listener classes write changes back.
 * onResume redraws the DNS label, so a value saved in SmartDnsActivity shows on return. dnsAct and
 * setApps open the DNS and per-app screens.
 */
package com.alvino.main.Settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.servers.AppPrefs;
import app.settings.AdBlockerToggleListener;
import app.settings.AutoStartToggleListener;
import app.settings.BootStartToggleListener;
import app.settings.Ipv6LeakToggleListener;
import app.settings.OpenVpnSettingsListener;
import app.settings.VpnSettingsBackListener;

import androidx.appcompat.app.AppCompatActivity;

import com.alvino.main.R;

import de.blinkt.openvpn.core.App;

public class vpn_setting extends AppCompatActivity {

    public android.widget.TextView activeOverlayText;
    public androidx.appcompat.widget.SwitchCompat vpnSwitch;
    public androidx.appcompat.widget.SwitchCompat bootSwitch;
    public androidx.appcompat.widget.SwitchCompat adBlockSwitch;
    public androidx.appcompat.widget.SwitchCompat ipv6Switch;
    public android.widget.Button vpnSettingsButton;
    public android.widget.TextView smartDnsText;
    public android.widget.ImageView backButton;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_vpn_setting);
        this.backButton = findViewById(R.id.back_btn);
        this.backButton.setOnClickListener(new VpnSettingsBackListener(this));
        // The overlay is shown only while the VPN is active and is not hidden again here;
        // activeOverlayText stays null otherwise.
        if (App.vpnActive) {
            this.activeOverlayText = findViewById(R.id.activeOverlay);
            this.activeOverlayText.setVisibility(View.VISIBLE);
        }
        this.adBlockSwitch = findViewById(R.id.adbswitch);
        // Defaults when never stored: ad_blocker off, ipv6_leak on, bootStart off.
        this.adBlockSwitch.setChecked(getApplicationContext().getSharedPreferences(AppPrefs.prefsName, 0).getBoolean("ad_blocker", false));
        this.adBlockSwitch.setOnCheckedChangeListener(new AdBlockerToggleListener(this));
        this.vpnSwitch = findViewById(R.id.switch1);
        this.vpnSwitch.setChecked(AppPrefs.isAutoStart(getApplicationContext()));
        this.vpnSwitch.setOnCheckedChangeListener(new AutoStartToggleListener(this));
        this.ipv6Switch = findViewById(R.id.ipv6Switch);
        this.ipv6Switch.setChecked(getApplicationContext().getSharedPreferences(AppPrefs.prefsName, 0).getBoolean("ipv6_leak", true));
        this.ipv6Switch.setOnCheckedChangeListener(new Ipv6LeakToggleListener(this));
        this.bootSwitch = findViewById(R.id.bootSwitch);
        this.bootSwitch.setChecked(getApplicationContext().getSharedPreferences(AppPrefs.prefsName, 0).getBoolean("bootStart", false));
        this.bootSwitch.setOnCheckedChangeListener(new BootStartToggleListener(this));
        this.vpnSettingsButton = findViewById(R.id.btnvpn_seeting);
        this.vpnSettingsButton.setOnClickListener(new OpenVpnSettingsListener(this));
        this.smartDnsText = findViewById(R.id.smartDNS);
        // An empty stored value is shown as "OFF".
        String dns = AppPrefs.getDns(this);
        if (dns.equals("")) {
            this.smartDnsText.setText("OFF");
        } else {
            this.smartDnsText.setText(dns);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate as well as on each return from another screen, so the label always
        // shows the latest stored value.
        String dns = AppPrefs.getDns(this);
        if (dns.equals("")) {
            this.smartDnsText.setText("OFF");
        } else {
            this.smartDnsText.setText(dns);
        }
    }

    /**
     * Takes a View, the signature android:onClick handlers in a layout require.
     */
    public void dnsAct(View view) {
        startActivity(new Intent(this, SmartDnsActivity.class));
    }

    public void setApps(View view) {
        startActivity(new Intent(this, AllowedVpnApps.class));
    }

}
