/*
 * Splash screen: onCreate records the files directory in AppPrefs.appDataDir, shows the app
 * version and queues a delayed message on SplashHandler; pressing Back removes that message and
 * finishes. routeNextScreen starts LoginActivity or MainActivity and then finishes with a slide
 * transition. For a signed-in, latency-based start with state 0, it instead shows the Lottie
 * animation, posts a Volley POST to AppPrefs.loginUrl and returns without leaving. handleResponse
 * passes the reply to storeJson, which replaces the stored server file and posts
 * SplashToMainRunnable to the UI thread.
 */
package com.alvino.main;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.servers.AppPrefs;

import app.ui.handlers.SplashErrorListener;
import app.ui.handlers.SplashHandler;
import app.ui.handlers.SplashLoginRequest;
import app.ui.handlers.SplashResponseHandler;
import app.ui.handlers.SplashResponseListener;
import app.ui.handlers.SplashToMainRunnable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import com.airbnb.lottie.LottieAnimationView;

import de.blinkt.openvpn.core.App;

import org.json.JSONObject;

/**
 * Entry screen. After splash_duration milliseconds it sends the user to login or to the main
 * screen, or, when latency-based selection is on and App.connectionState is 0, it first fetches the server list.
 */
public class SplashActivity extends AppCompatActivity {
    //Timer
    public static long splash_duration = 1000;
    /**
     * Message code sent with delay splash_duration in onCreate and removed in onKeyDown; both
     * fields are static, so all instances share them.
     */
    public static int what = 1;
    public String sourceText = "";
    public TextView versionText;
    public LottieAnimationView lottieView;
    // Handler with Delayed message
    public Handler handler = new SplashHandler(SplashActivity.this);

    public static void routeNextScreen(SplashActivity activity) {
        Intent a;
        if (!AppPrefs.isLoggedIn(activity.getApplicationContext())) {
// Redirect to Login Activity
            a = new Intent(activity, LoginActivity.class);
        } else {
//Get Stored Auto Server Selection Prefs
            boolean latency_based = AppPrefs.isLatencyBased(activity.getApplicationContext());
            if (latency_based) {
//Check For Connection State
                if (App.connectionState == 0) {
                    activity.lottieView.setVisibility(View.VISIBLE);
                    // Each call makes a new queue; the request reports through its response and
                    // error listeners, and SplashResponseHandler is told when any request on the
                    // queue finishes.
                    RequestQueue queue = Volley.newRequestQueue(activity);
                    SplashLoginRequest req = new SplashLoginRequest(activity, Request.Method.POST,
                            AppPrefs.loginUrl, new SplashResponseListener(activity), new SplashErrorListener(activity));
                    queue.add(req);
                    queue.addRequestFinishedListener(new SplashResponseHandler(activity));
                    // Returns without finishing, so this screen stays up while the request runs.
                    return;
                } else {
// Redirect to Main Activity
                    a = new Intent(activity, MainActivity.class);
                }
            } else {
// Redirect to Main Activity
                a = new Intent(activity, MainActivity.class);
            }
        }
        activity.startActivity(a);
        activity.finish();
        // Applied right after finish, so the slide animation covers the switch to the next screen.
        activity.overridePendingTransition(R.anim.anim_slide_in_right,
                R.anim.anim_slide_out_left);
    }

    public static void handleResponse(SplashActivity activity, JSONObject response) {
        activity.storeJson(response);
    }

    public final void storeJson(JSONObject response) {
// Storing received json in string file
        AppPrefs.deleteServerFile();
        AppPrefs.writeServerFile(response.toString());
        try {
            // Posting through runOnUiThread lets this be called from a network callback; a failure
            // is only printed.
            runOnUiThread(new SplashToMainRunnable(SplashActivity.this));
        } catch (
                Exception e) {
            e.printStackTrace();
// Do Nothing for now
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPrefs.appDataDir = getFilesDir().getAbsolutePath();
// Hiding Status Bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
//Display App Version
        versionText = (TextView) findViewById(R.id.txtversion);
        lottieView = (LottieAnimationView) findViewById(R.id.animation_view);
        // Hidden until routeNextScreen starts a server-list request.
        lottieView.setVisibility(View.INVISIBLE);
        String packageName = this.getPackageName();
        try {
            // If the package is not found, only the trace is printed and the version label stays
            // unset.
            PackageInfo info = this.getPackageManager().getPackageInfo(packageName, 0);
            String version = info.versionName;
            versionText.setText("Version " + version);
        } catch (
                PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
//Delay for Splash Screen
        handler.sendEmptyMessageDelayed(this.what, this.splash_duration);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Removing the pending message keeps routing from firing after this screen has
                // finished.
                handler.removeMessages(this.what);
                finish();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
