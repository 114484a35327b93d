/*
 * Main VPN screen: onResume loads the chosen server from the "connection_data" preferences, shows
 * its flag and name, registers VpnStatus listeners and binds OpenVPNService, and onPause and
 * onStop undo these steps. startVpnFromConfig turns config text into a VpnProfile named
 * Build.MODEL, saves it through ProfileManager and hands its UUID to LaunchVPN. disconnectVpn
 * stops the service and removes the profile by that same name. Clicks, the status thread,
 * auto-start and UI updates go to handler classes that receive this activity and act on its public
 * fields. App.connectionState is set to 1 on start and 0 on disconnect, and onCreate auto-starts
 * only at 0.
 */
package com.alvino.main;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import app.servers.AppPrefs;

import app.ui.handlers.MainConnectClickListener;
import app.ui.handlers.MainConnectToggle;
import app.ui.handlers.MainAnimationCallback;
import app.ui.handlers.MainAutoStartTask;
import app.ui.handlers.MainServiceConnection;
import app.ui.handlers.MainStatusThread;
import app.ui.handlers.MainByteCountUpdater;
import app.ui.handlers.MainVpnStateRunnable;
import app.ui.handlers.OpenLocationListener;
import app.ui.handlers.OpenSettingsListener;

import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.App;
import de.blinkt.openvpn.core.ConfigParser;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.IOpenVPNServiceInternal;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MainActivity extends AppCompatActivity implements VpnStatus.ByteCountListener, VpnStatus.StateListener {
    //To Store VPN Profile
    public VpnProfile vpnProfile;
    /**
     * These fields start as the text "NULL" until onResume or onActivityResult reads the server
     * preferences.
     */
    public String cityName = "NULL";
    public String flagName = "NULL";
    public String countryName = "NULL";
    public String ipAddress = "NULL";
    public boolean connectPending = false;
    public TextView countryText, ipText, statusText, upText, downText, buttonText, bottomMessageText;
    public RelativeLayout connectButton, locationButton;
    public AnimatedVectorDrawableCompat statusDrawable;
    public ImageView flagImage, secondaryFlagImage, settingButton;
    public boolean hasConfig = false;
    public String configText = "NULL";
    public CountDownTimer countdownTimer;
    public ProfileManager vpnManager;

    /**
     * These hold the working objects of the latest startVpnFromConfig run; each call resets and
     * rebuilds them.
     */
    public BufferedReader configReader;
    public InputStream configStream;
    public ConfigParser configParser;
    /**
     * Day string in dd-MMM-yyyy form, set in onCreate and used as the prefix of the per-day
     * connection counter key.
     */
    public String todayDate;
    /**
     * Created while the activity is constructed on the main thread, so posted tasks such as the
     * delayed auto-start run there.
     */
    public final Handler uiHandler = new Handler();
    public int attemptCount = 0;
    public Thread connectThread;
    public IOpenVPNServiceInternal vpnService;
    public ServiceConnection serviceConnection = new MainServiceConnection(MainActivity.this);
    public boolean serviceBound = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
//Get Screen Size and Resolution
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
//Current Date
        Date c = Calendar.getInstance().getTime();
        // Uses the default locale, so the month abbreviation follows the device language; the
        // value is fixed for the life of this activity instance.
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        todayDate = df.format(c);
//Font
        Typeface custom_font_bold = Typeface.createFromAsset(getAssets(),
                "fonts/Roboto-Medium.ttf");
        // custom_font_bold loads Roboto-Medium and is the only face applied in onCreate, to the
        // bottom message and the button label.
        Typeface custom_font_light = Typeface.createFromAsset(getAssets(),
                "fonts/Roboto-Regular.ttf");
        Typeface custom_font_regular = Typeface.createFromAsset(getAssets(),
                "fonts/Roboto-Bold.ttf");
        bottomMessageText = (TextView) findViewById(R.id.tv_message_bottom_text);

//Layout Ids
        connectButton = (RelativeLayout) findViewById(R.id.btn_connection);
        countryText = (TextView) findViewById(R.id.tv_country_home);
        flagImage = (ImageView) findViewById(R.id.iv_flag_home);
        secondaryFlagImage = (ImageView) findViewById(R.id.secondary_iv_flag);
        locationButton = (RelativeLayout) findViewById(R.id.location_btn);
        //Click Handler for opening Location Activity
        locationButton.setOnClickListener(new OpenLocationListener(MainActivity.this));

        ipText = (TextView) findViewById(R.id.tv_ip);
        statusText = (TextView) findViewById(R.id.tv_status);
        downText = (TextView) findViewById(R.id.tv_down);
        upText = (TextView) findViewById(R.id.tv_up);

        settingButton = (ImageView) findViewById(R.id.setting_btn);
        //Click Handler for opening Settings Activity
        settingButton.setOnClickListener(new OpenSettingsListener(MainActivity.this));

        // The animated ring is created once, with MainAnimationCallback attached; onStart restarts
        // it each time the screen becomes visible.
        statusDrawable = AnimatedVectorDrawableCompat.create(this, R.drawable.inner_inner_circle_shape);
        MainAnimationCallback animCallback = new MainAnimationCallback(this);
        statusDrawable.registerAnimationCallback(animCallback);
//Loading Typeface
        bottomMessageText.setTypeface(custom_font_bold);
        buttonText = (TextView) findViewById(R.id.btn_text);
        buttonText.setTypeface(custom_font_bold);
//Connect Button handler
        connectButton.setOnClickListener(new MainConnectClickListener(MainActivity.this));

        // A new MainStatusThread is started on every onCreate and given this activity.
        connectThread = new MainStatusThread(MainActivity.this);
        connectThread.start();
        // Auto-start needs both the preference and App.connectionState at 0, the value
        // disconnectVpn leaves; the task runs 1500 ms later through uiHandler.
        if (AppPrefs.isAutoStart(getApplicationContext()) && App.connectionState == 0) {
            uiHandler.postDelayed(new MainAutoStartTask(MainActivity.this), 1500);
        }


    }

    @Override
    public void onResume() {
        super.onResume();

//check For Prefs
        if (AppPrefs.isLoggedIn(getApplicationContext())) {
//Retrieve Server File
            SharedPreferences pref;
            // The "file" entry holds the server config as Base64; it is decoded with the platform
            // default charset into configText.
            pref = getSharedPreferences("connection_data", 0);
            String data_id = pref.getString("file_id", "NA");
            String data_file = pref.getString("file", "NA");
            byte[] decodedString = Base64.decode(data_file, Base64.DEFAULT);
            configText = new String(decodedString);
            cityName = pref.getString("city", "NA");
            flagName = pref.getString("image", "us_flag");
            countryName = pref.getString("country", "NA");
            ipAddress = pref.getString("ip", "NA");

            // hasConfig is false when the decoded text is empty or equals "NA", and true
            // otherwise.
            if (configText.isEmpty() || configText.equals("NA")) {
                hasConfig = false;
            } else {
                hasConfig = true;
            }
            try {
                // The listeners are added on every resume and removed in onStop.
                VpnStatus.addStateListener(this);
                VpnStatus.addByteCountListener(this);
                Intent new_i = new Intent(MainActivity.this, OpenVPNService.class);
                new_i.setAction("de.blinkt.openvpn.START_SERVICE");
                // Only the signed-in branch binds; serviceBound tells onPause whether to unbind,
                // since an unbind without a matching bind throws IllegalArgumentException.
                MainActivity.this.bindService(new_i, serviceConnection, Context.BIND_AUTO_CREATE);
                serviceBound = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
//Show flag of selected server
            int id = getResources().getIdentifier(flagName, "drawable", getPackageName());
            Drawable drawable = getDrawable(id);
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inTargetDensity = 1;
            bitmap.setDensity(Bitmap.DENSITY_NONE);
            // Crops a 60x38 region at x=2, y=14, so the source must be at least 62 px wide and 52
            // px tall, or createBitmap throws.
            Bitmap cropped = Bitmap.createBitmap(bitmap, 2, 14, 60, 38);
            flagImage.setImageBitmap(cropped);
            secondaryFlagImage.setImageBitmap(cropped);
            Typeface custom_font_light = Typeface.createFromAsset(getAssets(),
                    "fonts/Roboto-Regular.ttf");
            countryText.setText(cityName + ", " + countryName);
            countryText.setTypeface(custom_font_light);
        } else {
            // Without a saved login, the screen is replaced by LoginActivity and finished, so no
            // listeners or bindings are set up.
            Intent in = new Intent(MainActivity.this, LoginActivity.class);
            startActivity(in);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 with RESULT_OK, data and a true server_selected extra is handled;
        // it rereads the same preferences as onResume, but here the flag name defaults to "NA".
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            boolean serverSelected = data.getBooleanExtra("server_selected", false);
            if (serverSelected) {
//Retrieve Server File
                SharedPreferences pref;
                pref = getSharedPreferences("connection_data", 0);
                String data_file = pref.getString("file", "NA");
                byte[] decodedString = Base64.decode(data_file, Base64.DEFAULT);
                configText = new String(decodedString);
                cityName = pref.getString("city", "NA");
                flagName = pref.getString("image", "NA");
                countryName = pref.getString("country", "NA");
                ipAddress = pref.getString("ip", "NA");

// Show flag of selected server
            int id = getResources().getIdentifier(flagName, "drawable", getPackageName());
            Drawable drawable = getDrawable(id);
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inTargetDensity = 1;
            bitmap.setDensity(Bitmap.DENSITY_NONE);
            int t, l, w, h;
            // The crop depends on R.bool.isTablet: tablets take 30x19 at x=2, y=7 (the source
            // needs 32x26), and other devices take 60x38 at x=2, y=14 (the source needs 62x52).
            if (getResources().getBoolean(R.bool.isTablet)) {
                t = 7;
                l = 2;
                w = 30;
                h = 19;
            } else {
                t = 14;
                l = 2;
                w = 60;
                h = 38;
            }
            Bitmap cropped = Bitmap.createBitmap(bitmap, l, t, w, h);
            flagImage.setImageBitmap(cropped);
            secondaryFlagImage.setImageBitmap(cropped);
            Typeface custom_font_light = Typeface.createFromAsset(getAssets(),
                    "fonts/Roboto-Regular.ttf");
            countryText.setText(cityName + ", " + countryName);
            }
        }
    }

    /**
     * Opens LogActivity; the View parameter matches the layout onClick signature.
     */
    public void LogAct(View view) {
        Intent log_activity = new Intent(MainActivity.this, LogActivity.class);
        startActivity(log_activity);
    }

    /**
     * Static so handlers can call it with the activity. Each step sits in its own try block whose
     * failure is printed without stopping later steps, but a failure inside the ProfileManager
     * block skips the launch.
     */
    public static void startVpnFromConfig(MainActivity activity, String config) {
        // Counters live in "daily_usage": todayDate + "_connections" counts today's attempts and
        // "total_connections" counts all attempts, each growing by 1 per call, for example 4 to 5.
        SharedPreferences preferences = activity.getSharedPreferences("daily_usage", 0);
        long num = preferences.getLong(activity.todayDate + "_connections", 0L);
        long long1 = preferences.getLong("total_connections", 0L);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(activity.todayDate + "_connections", num + 1L);
        editor.putLong("total_connections", long1 + 1L);
        editor.apply();
        // App.connectionState is set before anything else happens, so it reads as non-zero even if the steps
        // below fail.
        App.connectionState = 1;
        try {
            activity.configStream = null;
            activity.configReader = null;
            try {
                // The config text is read as UTF-8 bytes and wrapped in a reader for ConfigParser;
                // convertProfile then turns the parsed result into a VpnProfile.
                activity.configStream = new ByteArrayInputStream(config.getBytes(Charset.forName("UTF-8")));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                activity.configReader = new BufferedReader(new InputStreamReader(activity.configStream));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            activity.configParser = new ConfigParser();
            try {
                activity.configParser.parseConfig(activity.configReader);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            activity.vpnProfile = activity.configParser.convertProfile();
            // Per-app filtering comes from AppPrefs: the allowed-app set, and whether that set is
            // treated as disallowed.
            activity.vpnProfile.mAllowedAppsVpn = AppPrefs.getAllowed(activity);
            activity.vpnProfile.mAllowedAppsVpnAreDisallowed = AppPrefs.isAllowSelected(activity);
            try {
                // The profile is named Build.MODEL; the lookup below and disconnectVpn both find
                // it by this name.
                activity.vpnProfile.mName = Build.MODEL;
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            activity.vpnProfile.mUsername = AppPrefs.getUsername(activity.getApplicationContext());
            activity.vpnProfile.mPassword = AppPrefs.getPassword(activity.getApplicationContext());
            try {
                // The profile is added, then the list and the profile are saved, and the profile
                // is read back by name so its UUID can go to LaunchVPN as the shortcut extra.
                activity.vpnManager = ProfileManager.getInstance(activity);
                activity.vpnManager.addProfile(activity.vpnProfile);
                activity.vpnManager.saveProfileList(activity);
                activity.vpnManager.saveProfile(activity, activity.vpnProfile);
                activity.vpnProfile = activity.vpnManager.getProfileByName(Build.MODEL);
                Intent intent = new Intent(activity.getApplicationContext(), LaunchVPN.class);
                intent.putExtra("de.blinkt.openvpn.shortcutProfileUUID", activity.vpnProfile.getUUID().toString());
                intent.setAction(Intent.ACTION_MAIN);
                activity.startActivity(intent);
                App.vpnActive = false;
            } catch (Exception e) {

                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks a unit by size and floors the value, but the text keeps Java's double form: 500 gives
     * "500.0 B", 1536 gives 1536/1024.0 = 1.5, floored to "1.0 KB", and 3000000 gives about 2.86,
     * shown as "2.0 MB".
     */
    public final String formatBytes(long number) {

        String sizeText;
        double temp;

        if (number < 1024) {
            temp = number;
            // Byte
            sizeText = temp + " B";
        } else if (number >= 1024 && number <= 1024 * 1024) {
            // The upper bound is inclusive, so exactly 1048576 bytes shows as "1024.0 KB".
            temp = number / 1024.0;
            // KB
            sizeText = Math.floor(temp) + " KB";
        } else {
            temp = number / 1024.0 / 1024.0;
            // MB
            sizeText = Math.floor(temp) + " MB";
        }

        return sizeText;
    }


    @Override
    public void updateByteCount(long dirDiffIn, long dirDiffOut, long durationSec, long outDiff) {

        // Formatting runs on the calling thread, and the view update is posted with runOnUiThread
        // so it happens on the main thread.
        final String inSpeed = formatBytes(dirDiffIn);
        final String outSpeed = formatBytes(dirDiffOut);

        runOnUiThread(new MainByteCountUpdater(MainActivity.this, inSpeed, outSpeed));

    }

    @Override
    public void updateState(String stateName, String message, int progress, ConnectionStatus state) {
        // Only stateName is passed on, to a runnable executed on the UI thread.
        runOnUiThread(new MainVpnStateRunnable(MainActivity.this,stateName));

    }

    @Override
    public void setConnectedVPN(String message) {

    }

    public void finish() {
        super.finish();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
        // Unbind from OpenVpnService stats service
        if (serviceBound) {
            MainActivity.this.unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    public void onRestart() {
        super.onRestart();
    }

    public void onStart() {
        super.onStart();
        // statusDrawable is built in onCreate, which always runs before onStart.
        statusDrawable.start();
    }

    public void onStop() {
        // The listeners are removed before the super call, ending the updates registered in
        // onResume.
        VpnStatus.removeStateListener(this);
        VpnStatus.removeByteCountListener(this);
        super.onStop();
    }


    /**
     * Saved credentials are blanked only when remember-me is off; the VPN is stopped before the
     * login flag is cleared and LoginActivity is opened.
     */
    public void logout() {
        //Allowing Persistent data
        if (!AppPrefs.isRemember(getApplicationContext())) {
            AppPrefs.saveUsername(getApplicationContext(), "");
            AppPrefs.savePassword(getApplicationContext(), "");
        }
        disconnectVpn();
        //Clear Login Cache
        AppPrefs.saveLoginState(getApplicationContext(), false);
        //Redirect to Login Activity
        Intent in = new Intent(MainActivity.this, LoginActivity.class);
        startActivity(in);
        finish();
    }

    /**
     * Static entry point for handlers.
     */
    public static void startLaunchTask(MainActivity activity) {
        activity.launchVpn();
    }

    public final void launchVpn() {
        // Calls run() directly, so the toggle executes on the caller's thread rather than a new
        // one.
        new MainConnectToggle(MainActivity.this).run();
    }

    /**
     * Resets App.connectionState to 0 and stops the service. The profile cleanup only runs when the service
     * binding has delivered vpnService.
     */
    public void disconnectVpn() {
        // The state and the vpnStopped flag are set first, so they change even when vpnService is
        // null and no stop is sent.
        App.connectionState = 0;
        OpenVPNService.vpnStopped = true;
        ProfileManager.setConntectedVpnProfileDisconnected(MainActivity.this);
        if (vpnService != null) {
            try {
                vpnService.stopVPN(false);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            try {
                vpnManager = ProfileManager.getInstance(this);
                // Finds the profile by Build.MODEL, the name startVpnFromConfig gives it.
                vpnProfile = vpnManager.getProfileByName(Build.MODEL);
                vpnManager.removeProfile(this, vpnProfile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
