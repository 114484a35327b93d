/*
 * Signs the user in. The login button's listener calls startLogin, which posts a Volley request to
 * AppPrefs.loginUrl using listeners from the handlers package. handleLoginResponse passes the
 * response JSON to pickRandomServer, which saves it as the server file that
 * HomeActivity.loadServers reads. It then stores one randomly chosen server in "connection_data"
 * in the Base64 form that HomeActivity.onResume decodes, and continues through
 * LoginToMainRunnable. Remembered credentials are put back into the fields on create.
 */
package com.alvino.main;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.servers.AppPrefs;
import app.ui.handlers.LoginClickListener;
import app.ui.handlers.LoginErrorListener;
import app.ui.handlers.LoginRequest;
import app.ui.handlers.LoginResponseListener;
import app.ui.handlers.LoginSuccessListener;
import app.ui.handlers.LoginToMainRunnable;

import com.airbnb.lottie.LottieAnimationView;

import de.blinkt.openvpn.core.App;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {


    // Widgets
    public EditText emailField, passwordField;
    public LottieAnimationView loadingAnimation;
    /**
     * One generator per activity, used only to draw the starting server.
     */
    public final Random random = new Random();
    public String savedToken = "";
    public String email;
    public String password;
    public CheckBox rememberCheckBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Get References
        rememberCheckBox = findViewById(R.id.chkrem);

        rememberCheckBox.setChecked(AppPrefs.isRemember(getApplicationContext()));

        loadingAnimation = findViewById(R.id.animation_view);
        loadingAnimation.setVisibility(View.INVISIBLE);
        emailField = findViewById(R.id.editEmail);
        passwordField = findViewById(R.id.editPassword);

        // Fields are filled only when "remember" is set, and each one only when its stored value
        // is not empty.
        if (AppPrefs.isRemember(getApplicationContext())) {
            if (!(AppPrefs.getUsername(getApplicationContext()).equalsIgnoreCase(""))) {
                emailField.setText(AppPrefs.getUsername(getApplicationContext()));
            }

            if (!(AppPrefs.getPassword(getApplicationContext()).equalsIgnoreCase(""))) {
                passwordField.setText(AppPrefs.getPassword(getApplicationContext()));
            }
        }

        findViewById(R.id.btnLogin).setOnClickListener(new LoginClickListener(this));


    }

    public static void startLogin(final LoginActivity act) {
        act.loadingAnimation.setVisibility(View.VISIBLE);
        // Each login attempt creates a new request queue; the finished listener is added after the
        // request has been queued.
        RequestQueue queue = Volley.newRequestQueue(act);
        queue.add(new LoginRequest(act, Request.Method.POST, AppPrefs.loginUrl, new LoginResponseListener(act),
                new LoginErrorListener(act)));
        queue.addRequestFinishedListener(new LoginSuccessListener(act));
    }

    public static void handleLoginResponse(LoginActivity act, JSONObject response) {
        act.pickRandomServer(response);
    }

    public final void pickRandomServer(JSONObject response) {
        // The stored server file is replaced before parsing, so a response without a "server"
        // array still overwrites it and then goes to the catch block.
        AppPrefs.deleteServerFile();
        AppPrefs.writeServerFile(response.toString());
        try {
            String id, city, country, flag, ip, file;
            JSONArray server = response.getJSONArray("server");
            // Picks a number from 1 to length and compares it to the "ID" strings, so with IDs 1..n
            // every draw matches a server.
            int randomIndex = random.nextInt(server.length()) + 1;
            String randomId = Integer.toString(randomIndex);
            for (int i = 0; i < server.length(); i++) {
                JSONObject serverNode = server.getJSONObject(i);

                if (serverNode.getString("ID").equalsIgnoreCase(randomId)) {
                    id = serverNode.getString("ID");
                    file = serverNode.getString("File");
                    city = serverNode.getString("City");
                    country = serverNode.getString("Country");
                    flag = serverNode.getString("Flag");
                    ip = serverNode.getString("IP");

                    SharedPreferences sp = getSharedPreferences("connection_data", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("id", id);
                    // Here "file_id" receives the server's ID, while HomeActivity.onServerSelected
                    // stores the file text under this key.
                    editor.putString("file_id", id);
                    // Base64.DEFAULT wraps lines; HomeActivity decodes the value with the same
                    // flag.
                    editor.putString("file", Base64.encodeToString(file.getBytes(), Base64.DEFAULT));
                    editor.putString("city", city);
                    editor.putString("country", country);
                    editor.putString("image", flag);
                    editor.putString("ip", ip);
                    editor.apply();

                    App.serverChanged = true;
                }
            }
            // Runs after the loop whether or not a server matched.
            this.runOnUiThread(new LoginToMainRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the spinner is hidden again so the user can retry.
            loadingAnimation.setVisibility(View.INVISIBLE);
            Toast.makeText(getApplicationContext(), R.string.login_failed, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Opens a fixed page with ACTION_VIEW; the View parameter gives it the signature that layout
     * onClick handlers require.
     */
    public void browser1(View view) {
        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.devstudio.example/"));
        startActivity(in);
    }


}
