/*
 * Shows a speedometer screen and the device's public IP. onCreate sends one GET to
 * AppPrefs.ipLookupUrl through a Volley queue and stores the raw response in clientIp. When the
 * queue reports that request finished, the response is parsed as JSON and its "query" field is put
 * on screen. The test starts from StartSpeedTestListener. toMbps and formatSpeed turn
 * bytes-per-second values into display units, and static wrappers expose them to outside callers.
 */
package com.alvino.main.Settings;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import app.servers.AppPrefs;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.SpeedTestBackListener;
import app.settings.StartSpeedTestListener;

import androidx.appcompat.app.AppCompatActivity;


import com.github.anastr.speedviewlib.PointerSpeedometer;
import com.alvino.main.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.json.JSONObject;

public class SpeedTestActivity extends AppCompatActivity {

    public android.widget.Button testButton;
    public android.widget.TextView ipText;
    public com.github.anastr.speedviewlib.PointerSpeedometer speedometer;
    public String clientIp = "";
    public android.widget.ImageView backButton;
    public android.widget.TextView downloadText;

    /**
     * Divides by 1048576 (2^20) and floors, in float: 3,500,000 gives 3.33, shown as 3.
     */
    public final float toMbps(BigDecimal bigDecimal) {
        return (float) Math.floor(bigDecimal.floatValue() / 1048576.0f);
    }

    public static float convertToMbps(SpeedTestActivity speedtestActivity, BigDecimal bigDecimal) {
        return speedtestActivity.toMbps(bigDecimal);
    }

    /**
     * Under 1024 it is rounded to whole bytes, from 1024 to 1048576 inclusive it is shown in KB/s,
     * above that in MB/s, with up to two decimals: 512.6 gives "513 B/s", 1048576 gives "1024
     * KB/s", 2097152 gives "2 MB/s".
     */
    public final String formatSpeed(BigDecimal bigDecimal) {
        double doubleValue = bigDecimal.doubleValue();
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        if (doubleValue < 1024.0d) {
            return Math.round(doubleValue) + " B/s";
        } else if (doubleValue >= 1024.0d && doubleValue <= 1048576.0d) {
            return decimalFormat.format(doubleValue / 1024.0d) + " KB/s";
        } else {
            return decimalFormat.format(doubleValue / 1048576.0d) + " MB/s";
        }
    }

    public static String formatSpeedOf(SpeedTestActivity speedtestActivity, BigDecimal bigDecimal) {
        return speedtestActivity.formatSpeed(bigDecimal);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_speed_test);
        this.backButton = findViewById(R.id.back_btn);
        this.backButton.setOnClickListener(new SpeedTestBackListener(this));
        this.speedometer = findViewById(R.id.pointerSpeedometer);
        this.downloadText = findViewById(R.id.dltext);
        this.ipText = findViewById(R.id.ipAddr);
        // look up the public IP shown on screen
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // The error listener does nothing, so a failed lookup leaves clientIp empty.
        Request ipRequest = new StringRequest(Request.Method.GET, AppPrefs.ipLookupUrl, response -> clientIp = response, error -> {});
        ipRequest.setShouldCache(false);
        // Caching is turned off on the request and the queue's cache is emptied, so the lookup
        // reaches the network.
        requestQueue.getCache().clear();
        requestQueue.add(ipRequest);
        // The finished-request callback parses the stored response. It does nothing if the request
        // failed and clientIp is still empty. The queue served its one request, so it is stopped.
        requestQueue.addRequestFinishedListener(request -> {
            requestQueue.stop();
            if (!clientIp.equalsIgnoreCase("")) {
                try {
                    JSONObject object = new JSONObject(clientIp);
                    // A missing "query" key or a non-JSON reply is swallowed, and the IP text
                    // keeps its layout value.
                    ipText.setText(object.getString("query"));
                } catch (Exception e) {}
            }
        });

        this.testButton = findViewById(R.id.testspeed);
        this.testButton.setOnClickListener(new StartSpeedTestListener(this));
    }


}
