/*
 * Edits a pair of DNS servers, which AppPrefs stores as one "primary-secondary" string. onCreate
 * fills the two fields from the stored value and hooks up the clear and save buttons. Picking a
 * known preset in the spinner fills both fields and clicks Save, so SaveDnsListener stores it.
 */
package com.alvino.main.Settings;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import app.servers.AppPrefs;
import app.settings.BackClickListener;
import app.settings.ClearDnsListener;
import app.settings.SaveDnsListener;

import androidx.appcompat.app.AppCompatActivity;

import com.alvino.main.R;

import java.util.HashMap;
import java.util.Map;

public class SmartDnsActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    public android.widget.ImageView backButton;
    public EditText dns1Field;
    public EditText dns2Field;
    public Button clearButton;
    public Button saveButton;
    public Spinner presetSpinner;

    /**
     * Keys must match the spinner entry text exactly; values use the same dash-joined form as the
     * stored value.
     */
    public Map<String, String> dnsPresets = new HashMap<>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_smart_dns);
        dnsPresets.put("Google", "8.8.8.8-8.8.4.4");
        dnsPresets.put("Cloudflare", "1.1.1.1-1.0.0.1");
        dnsPresets.put("Quad9", "9.9.9.9-149.112.112.112");
        dnsPresets.put("OpenDNS", "208.67.222.222-208.67.220.220");
        dnsPresets.put("Comodo", "8.26.56.26-8.20.247.20");
        this.backButton = findViewById(R.id.back_btn);
        this.backButton.setOnClickListener(new BackClickListener(this));
        this.dns1Field = findViewById(R.id.dns1);
        this.dns2Field = findViewById(R.id.dns2);
        this.clearButton = findViewById(R.id.clrBtn);
        this.saveButton = findViewById(R.id.saveBtn);
        this.presetSpinner = findViewById(R.id.spinner3);
        this.presetSpinner.setOnItemSelectedListener(this);
        String dns = AppPrefs.getDns(getApplicationContext());
        // An empty stored value leaves both fields blank; any other value must hold a dash, or
        // split[1] throws.
        if (!dns.equals("")) {
            String[] split = dns.split("-");
            this.dns1Field.setText(split[0]);
            this.dns2Field.setText(split[1]);
        }
        this.clearButton.setOnClickListener(new ClearDnsListener(this));
        this.saveButton.setOnClickListener(new SaveDnsListener(this));
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        String presetName = adapterView.getItemAtPosition(position).toString();
        String preset = this.dnsPresets.get(presetName);
        // A spinner entry with no preset leaves the fields as they are.
        if (preset != null) {
            String[] split = preset.split("-");
            this.dns1Field.setText(split[0]);
            this.dns2Field.setText(split[1]);
            // Goes through the same save path as a tap on the button.
            this.saveButton.performClick();
        }
    }


}
