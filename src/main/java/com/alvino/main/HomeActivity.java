/*
 * Runs the main screen of a VPN client built on the OpenVPN library: a server list, the chosen
 * server, live traffic, and starting or stopping the tunnel. onCreate reads the server JSON
 * through AppPrefs and starts one PingTask per server; the task that completes the last missing
 * ping sorts the shared list and refreshes the adapter. onServerSelected writes the choice into
 * the "connection_data" preferences, which onResume reads back into the server fields.
 * startVpnConnection parses the stored config into a profile named after the device model and
 * launches it, and disconnectVpn removes the profile by that same name. VpnStatus state and
 * byte-count callbacks are registered in onResume, removed in onStop, and handed to the UI thread
 * with runOnUiThread.
 */
package com.alvino.main;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.servers.ServerAdapter;
import app.servers.AppPrefs;
import app.model.ServerInfo;
import app.ui.handlers.HomeByteCountUpdater;
import app.ui.handlers.HomeConnectListener;
import app.ui.handlers.HomeServiceConnection;
import app.ui.handlers.HomeStatusThread;
import app.ui.handlers.HomeUpdateRunnable;
import app.ui.handlers.HomePingComparator;
import app.ui.handlers.ServerSelectConnector;
import app.ui.handlers.PingSortListener;
import app.ui.handlers.HomeConnectToggle;
import app.ui.handlers.HomeVpnStateRunnable;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.navigation.NavigationView;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.App;
import de.blinkt.openvpn.core.ConfigParser;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.IOpenVPNServiceInternal;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.core.OpenVPNService;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, ServerAdapter.OnServerSelectedListener, VpnStatus.ByteCountListener, VpnStatus.StateListener {

    // FIELDS
    public boolean connected = false;
    /**
     * Filled from the "file_id" preference in onResume and onServerSelected; the "NULL" start
     * value lasts only until one of them runs.
     */
    public String connectionId = "NULL";//connected server id
    /**
     * Holds the config text decoded from the Base64 "file" preference.
     */
    public String serverFile = "NULL";// To hold the selected ovpn file
    public String serverName = "NULL";// To hold the selected server city name
    public String serverImage = "NULL";// To hold the selected server country image name
    public String serverCountry = "NULL";// To hold the selected server country name
    public String serverIP = "NULL";
    /**
     * Set in onCreate as dd-MMM-yyyy and used as the prefix of the per-day counter key
     * "<todayDate>_connections" in startVpnConnection; the month abbreviation follows the device's
     * default locale.
     */
    public String todayDate;
    /**
     * Each instance has its own list, so ping tasks of an earlier instance cannot write into it;
     * loadServers clears it before refilling it.
     */
    public ArrayList<ServerInfo> servers = new ArrayList<>();
    public TextView tvCountry, tvName;

    public ImageView tvImage;

    // WIDGETS
    public Button connectButton;
    public TextView bottomMessage;
    public NavigationView navigationView;
    public RecyclerView recyclerView;

    public LottieAnimationView lottieAnimationView;
    public CountDownTimer countDownTimer;
    public boolean connecting = false;


    /**
     * Built with no Looper argument while the activity is constructed, so it posts to the main
     * thread; onCreate and onServerSelected use it for 1500 ms delayed connects.
     */
    public final Handler handler = new Handler();
    public DrawerLayout drawer;
    public ServerAdapter serverAdapter;
    public ProfileManager vpnManager;
    public VpnProfile vpnProfile;
    public IOpenVPNServiceInternal vpnService;

    /**
     * Working objects of startVpnConnection, reset to null at the start of each call and kept on
     * the activity afterwards.
     */
    public InputStream configStream = null;
    public BufferedReader configReader = null;
    public ConfigParser configParser = null;

    public Thread statusThread;
    public TextView ipView;

    // Connect to the remote service
    public ServiceConnection mConnection = new HomeServiceConnection(this);
    /**
     * Set only after bindService is called, so onPause unbinds only what onResume bound.
     */
    public boolean serviceBound = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle must be added as a listener so the toolbar icon follows drawer slides.
        drawer.addDrawerListener(toggle);
        // Sync the drawer indicator with the current drawer state
        toggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        /* Server list */
        recyclerView = findViewById(R.id.recycler_view);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        lottieAnimationView = findViewById(R.id.serverSpinner);
        // load servers and perform pinging
        loadServers();

        serverAdapter = new ServerAdapter(servers, this, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayout.VERTICAL));
        recyclerView.setAdapter(serverAdapter);


        // Sets today's date formatted in a string
        Date dateObject = Calendar.getInstance().getTime();
        todayDate = new SimpleDateFormat("dd-MMM-yyyy").format(dateObject);

        /* Set Fonts */
        Typeface typefaceMedium = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
        Typeface typefaceRegular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface typefaceBold = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");

        /* Set Widgets */
        bottomMessage = findViewById(R.id.tv_message_bottom_text);
        connectButton = findViewById(R.id.btn_connection);
        tvCountry = findViewById(R.id.tv_country_home);
        tvName = findViewById(R.id.tv_city_home);
        tvImage = findViewById(R.id.iv_flag_home);
        ipView = findViewById(R.id.tv_ip);

        statusView = findViewById(R.id.tv_status);
        upText = findViewById(R.id.tv_up);
        downText = findViewById(R.id.tv_down);

        /* Set Fonts to the widgets */
        bottomMessage.setTypeface(typefaceMedium);
        connectButton.setTypeface(typefaceBold);

        // Connecting is triggered only by this listener, or by the auto start block at the end of
        // onCreate.
        connectButton.setOnClickListener(new HomeConnectListener(this));

        statusThread = new HomeStatusThread(this);
        // Started once per activity instance; it is given the activity itself.
        statusThread.start();


        ImageView mapImg = findViewById(R.id.mapImg);

        // ABSOLUTE values are pixels: the map slides 1000 px to the left over 40 seconds, then
        // back, repeating without end.
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0.0f,
                TranslateAnimation.ABSOLUTE, -1000.0f,
                TranslateAnimation.ABSOLUTE, 0.0f,
                TranslateAnimation.ABSOLUTE, 0.0f);
        animation.setDuration(40000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setInterpolator(new LinearInterpolator());
        mapImg.setAnimation(animation);

        Button pingSortButton = findViewById(R.id.pingsort);
        pingSortButton.setOnClickListener(new PingSortListener(this));

        // If auto start is enabled and no connection is active yet, run the connector after a delay
        if (AppPrefs.isAutoStart(getApplicationContext())) {
            // Auto start fires only while App.connectionState is 0, the value disconnectVpn sets,
            // so a recreated activity does not reconnect an active tunnel.
            if (App.connectionState == 0) {
                handler.postDelayed(new HomeConnectToggle(this), 1500L);
            }
        }

    }

    /**
     * Records the connection in the daily usage stats, imports the given ovpn config as a profile
     * and launches the VPN with it
     */
    public static void startVpnConnection(HomeActivity activity, String file) {
        // Two counters live in "daily_usage": one per day and one overall. If today's count is 3
        // and the total is 10, this call stores 4 and 11; apply writes them in the background.
        SharedPreferences usageStats = activity.getSharedPreferences("daily_usage", MODE_PRIVATE);

        long conn = usageStats.getLong(activity.todayDate + "_connections", 0);
        long totalConn = usageStats.getLong("total_connections", 0);
        SharedPreferences.Editor editor = usageStats.edit();
        editor.putLong(activity.todayDate + "_connections", conn + 1);
        editor.putLong("total_connections", totalConn + 1);
        editor.apply();
        // The state is set before any parsing, so it reads 1 even when a later step throws and is
        // only logged.
        App.connectionState = 1;
        try {
            activity.configStream = null;
            activity.configReader = null;

            try {
                // The config text arrives as a String and is turned into a UTF-8 byte stream for
                // the parser.
                activity.configStream = new ByteArrayInputStream(file.getBytes(Charset.forName("UTF-8")));
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            try {
                activity.configReader = new BufferedReader(new InputStreamReader(activity.configStream));
            } catch (Exception e) {
                e.printStackTrace();
            }

            activity.configParser = new ConfigParser();

            // A parse error is logged and convertProfile still runs on whatever the parser
            // collected.
            try {
                activity.configParser.parseConfig(activity.configReader);
            } catch (Exception e) {
                e.printStackTrace();
            }

            activity.vpnProfile = activity.configParser.convertProfile();
            activity.vpnProfile.mAllowedAppsVpnAreDisallowed = true;
            try {
                // The profile is named after Build.MODEL; the lookup below and disconnectVpn find
                // it again by this name.
                activity.vpnProfile.mName = android.os.Build.MODEL;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The profile carries the login credentials stored in AppPrefs.
            activity.vpnProfile.mUsername = AppPrefs.getUsername(activity.getApplicationContext());
            activity.vpnProfile.mPassword = AppPrefs.getPassword(activity.getApplicationContext());

            try {
                activity.vpnManager = ProfileManager.getInstance(activity);
                activity.vpnManager.addProfile(activity.vpnProfile);
                activity.vpnManager.saveProfileList(activity);
                activity.vpnManager.saveProfile(activity, activity.vpnProfile);

                // The profile is read back by name to obtain the UUID that is put into the launch
                // intent.
                activity.vpnProfile = activity.vpnManager.getProfileByName(android.os.Build.MODEL);


                Intent intent = new Intent(activity.getApplicationContext(), LaunchVPN.class);
                // LaunchVPN receives the profile's UUID under the shortcutProfileUUID extra, with
                // ACTION_MAIN as the action.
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
     * Load server files as well as ping the servers
     */
    public final void loadServers() {
        try {
            // Cleared first so that a reload through reloadServers does not duplicate entries.
            servers.clear();

            // The file must hold an object with a "server" array whose entries have the string
            // keys ID, File, City, Country, Flag and IP. A missing key throws JSONException, which
            // ends the loop with the entries and pings added so far.
            JSONObject reader = new JSONObject(AppPrefs.readServerFile());
            JSONArray server = reader.getJSONArray("server");

            for (int i = 0; i < server.length(); i++) {
                JSONObject proverty = server.getJSONObject(i);
                String id, city, country, flag, serverIP, file;

                id = proverty.getString("ID");
                file = proverty.getString("File");
                city = proverty.getString("City");
                country = proverty.getString("Country");
                flag = proverty.getString("Flag");
                serverIP = proverty.getString("IP");

                ServerInfo s = new ServerInfo();
                // Assign values to the object
                s.serverId = id;
                s.file = file;
                s.country = country;
                s.city = city;
                s.flagName = flag;
                s.ip = serverIP;

                servers.add(s);

                /*Get and ping with servers*/
                new PingTask().execute(serverIP, String.valueOf(servers.indexOf(s)));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static entry points let the handler classes reach these instance methods.
     */
    public static void reloadServers(HomeActivity activity) {
        activity.loadServers();
    }

    public static void triggerUpdate(HomeActivity activity) {
        activity.runUpdate();
    }

    public static void runStatusUpdate(HomeActivity activity) {
        // Runs the toggle at once on the caller's thread, unlike the 1500 ms post in onCreate.
        new HomeConnectToggle(activity).run();
    }

    public TextView statusView, upText, downText;

    @Override
    public void onResume() {
        super.onResume();// Always call the superclass method first
        // A signed-out user is sent to LoginActivity and this activity finishes, so no listeners
        // are registered and no service is bound.
        if (AppPrefs.isLoggedIn(getApplicationContext())) {

            SharedPreferences sp = getSharedPreferences("connection_data", Context.MODE_PRIVATE);
            connectionId = sp.getString("file_id", "NA");
            String b64 = sp.getString("file", "NA");
            // "file" holds the Base64 config written by onServerSelected or LoginActivity; new
            // String uses the platform's default charset.
            byte[] data = Base64.decode(b64, Base64.DEFAULT);
            serverFile = new String(data);
            serverName = sp.getString("city", "NA");
            serverImage = sp.getString("image", "NA");
            serverCountry = sp.getString("country", "NA");
            serverIP = sp.getString("ip", "NA");


            // Any non-empty id counts as connected, including the "NA" default used when nothing
            // was stored.
            if (!connectionId.isEmpty()) {
                connected = true;
            } else {
                connected = false;
            }

            try {
                // Added on each resume and removed in onStop, so each visible period registers
                // exactly one pair.
                VpnStatus.addStateListener(HomeActivity.this);
                VpnStatus.addByteCountListener(HomeActivity.this);
                Intent intent = new Intent(HomeActivity.this, OpenVPNService.class);
                intent.setAction("de.blinkt.openvpn.START_SERVICE");
                bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
                serviceBound = true;
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Update imageview with the selected server flag image
            tvImage.setImageResource(getResources().getIdentifier(serverImage, "drawable", getPackageName()));

            /* Set fonts */
            Typeface typefaceRegular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");


            tvCountry.setText(serverCountry);
            tvCountry.setTypeface(typefaceRegular);

            tvName.setText(serverName);
            tvName.setTypeface(typefaceRegular);

        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }


    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onStop() {

        // Mirrors the registration in onResume, so no state or byte-count updates reach a stopped
        // activity.
        VpnStatus.removeStateListener(this);
        VpnStatus.removeByteCountListener(this);


        super.onStop();
    }

    @Override
    public void onPause() {

        super.onPause();// Always call the superclass method first
        // Only a bound connection is unbound: a signed-out resume goes to login without binding.
        if (serviceBound) {
            unbindService(mConnection);
            serviceBound = false;
        }

    }

    @Override
    public void finish() {

        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        if (id == R.id.actionSetting) {

            Intent intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);

            return true;
        }


        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    public int connCount = 0;
    public int retries = 0;

    /**
     * Values below 1024 print as bytes, values from 1024 through 1048576 as KB, and larger values
     * as MB, all floored. Math.floor returns a double, so 1536 gives "1.0 KB", 1048576 gives
     * "1024.0 KB" and 5000000 gives "4.0 MB".
     */
    public final String formatBytes(long current) {
        double speed = current;
        String unit = "B";
        if (speed < 1024) {
            unit = " B";
        } else if (speed >= 1024 && speed <= 1024 * 1024) {
            unit = " KB";
            speed = speed / 1024;
        } else {
            unit = " MB";
            speed = speed / (1024 * 1024);
        }
        return Math.floor(speed) + unit;

    }

    @Override
    public void setConnectedVPN(String remoteIP) {

    }

    @Override
    public void updateState(String state, String logmessage, int resid, ConnectionStatus level) {
        // Passes only the state string to the runnable, which runs on the UI thread.
        runOnUiThread(new HomeVpnStateRunnable(this, state));
    }

    @Override
    public void updateByteCount(long in, long out, long diffIn, long diffOut) {
        // Formats the running totals, received then sent, and passes them to the UI thread.
        final String total_received = formatBytes(in);
        final String total_send = formatBytes(out);
        runOnUiThread(new HomeByteCountUpdater(this, total_received, total_send));
    }

    public void logout() {
        // Saved credentials are blanked unless "remember" is set; the tunnel is stopped before the
        // login flag is cleared, and finish keeps Back from returning here.
        if (!AppPrefs.isRemember(getApplicationContext())) {
            AppPrefs.saveUsername(getApplicationContext(), "");
            AppPrefs.savePassword(getApplicationContext(), "");
        }
        disconnectVpn();
        AppPrefs.saveLoginState(getApplicationContext(), false);
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    public final void runUpdate() {
        new HomeUpdateRunnable(this).run();
    }

    public void disconnectVpn() {
        // The state flags and the profile manager's disconnected mark are set even when no service
        // is connected; stopping and removing the profile happen only while vpnService is set.
        App.connectionState = 0;
        OpenVPNService.vpnStopped = true;
        ProfileManager.setConntectedVpnProfileDisconnected(this);
        if (vpnService != null) {
            try {
                vpnService.stopVPN(false);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            try {
                vpnManager = ProfileManager.getInstance(this);
                // Finds the profile under the same Build.MODEL name that startVpnConnection gave
                // it.
                vpnProfile = vpnManager.getProfileByName(android.os.Build.MODEL);
                vpnManager.removeProfile(this, vpnProfile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * AsyncTask for pinging servers
     */
    public class PingTask extends AsyncTask<String, Void, Integer> {
        /**
         * Written in doInBackground and read in onPostExecute, which AsyncTask runs after the
         * background step completes.
         */
        public int index;

        @Override
        public Integer doInBackground(String... args) {
            // Stays 0 when the ping output has no "avg" line or an IOException occurs.
            Integer res = 0;
            String host = args[0];
            index = Integer.parseInt(args[1]);
            // Sends one echo request only (-c 1).
            String[] pingCommand = {"/system/bin/ping", "-c", "1", host};
            try {
                Process process = Runtime.getRuntime().exec(pingCommand);
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

                String line;
                // Reads output until the summary line that contains "avg"; if none appears, line
                // ends as null and no value is parsed.
                while ((line = reader.readLine()) != null) {
                    if (line.length() > 0 && line.contains("avg")) {
                        break;
                    }
                }
                reader.close();
                process.destroy();

                if (line != null) {
                    // Extract ping time
                    int m = line.indexOf("=");
                    line = line.substring(m, line.length()).trim();
                    m = line.indexOf("/");
                    line = line.substring(m + 1, line.length()).trim();
                    m = line.indexOf("/");
                    line = line.substring(0, m).trim();
                    res = (int) (Double.valueOf(line).doubleValue());
                }
            } catch (IOException ignored) {
            }
            return res;
        }

        /**
         * Checks whether all servers have been pinged
         * If ping has finished, then sort list and update listview
         */
        @Override
        public void onPostExecute(Integer res) {
            // set the ping time and update the corresponding ServerInfo record
            servers.get(index).pingMs = res;
            // The list is sorted only when no entry still has a null pingMs, which happens in the
            // task that completes the last missing ping; that task also hides the spinner.
            boolean isValid = true;
            for (ServerInfo s : servers) {
                if (s.pingMs == null)
                    isValid = false;
            }
            if (isValid) {
                lottieAnimationView.setVisibility(View.GONE);
                Collections.sort(servers, new HomePingComparator(this));
                // notify the adapter's observers that the data set changed
                getServerAdapter(HomeActivity.this).notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {

        // Back first closes an open drawer. With connectionState 2 the task moves to the
        // background instead of finishing; otherwise the activity finishes.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else if (App.connectionState == 2) {
            moveTaskToBack(true);
        } else {
            finish();
        }
    }

    public static ServerAdapter getServerAdapter(HomeActivity m) {
        return m.serverAdapter;
    }

    @Override
    public void onServerSelected(ServerInfo server) {
        try {
            // Stores the chosen server in the same keys that onResume and LoginActivity use; here
            // "file_id" receives the server's file text.
            SharedPreferences sp = getSharedPreferences("connection_data", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("id", server.serverId);
            editor.putString("file_id", server.file);
            editor.putString("file", Base64.encodeToString(server.file.getBytes(), Base64.DEFAULT));
            editor.putString("city", server.city);
            editor.putString("country", server.country);
            editor.putString("image", server.flagName);
            editor.putString("ip", server.ip);
            editor.apply();

            App.serverChanged = true;
            // apply updates the in-memory preferences at once, so these reads already return the
            // values written just above.
            SharedPreferences spp = getSharedPreferences("connection_data", Context.MODE_PRIVATE);
            connectionId = spp.getString("file_id", "NA");
            String b64 = spp.getString("file", "NA");
            byte[] data = Base64.decode(b64, Base64.DEFAULT);
            serverFile = new String(data);
            serverName = spp.getString("city", "NA");
            serverImage = spp.getString("image", "NA");
            serverCountry = spp.getString("country", "NA");
            serverIP = spp.getString("ip", "NA");


            // Update imageview with the selected server flag image
            tvImage.setImageResource(getResources().getIdentifier(server.flagName, "drawable", getPackageName()));

            /* Update fonts */
            Typeface typefaceRegular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");


            tvCountry.setText(server.country);
            tvCountry.setTypeface(typefaceRegular);

            tvName.setText(server.city);
            tvName.setTypeface(typefaceRegular);
            drawer.closeDrawer(Gravity.START);


            // After 1.5 seconds ServerSelectConnector runs on the main thread, once the drawer has
            // closed.
            handler.postDelayed(new ServerSelectConnector(this), 1500L);
        } catch (Exception e) {
            // Any exception is logged and the remaining steps, including the delayed connect, are
            // skipped.
            e.printStackTrace();
        }


    }

}
