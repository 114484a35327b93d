/*
 * Shows the VPN server list in two sections, favourites and the rest, and stores the server the
 * user picks. onCreate parses the server JSON from AppPrefs.readServerFile into ServerItem
 * objects. It puts each one in favoriteServers or allServers, depending on whether its IP is in
 * the stored favourites set, and hands both lists to a SectionAdapter. The adapter calls back
 * through ServerAdapter.ServerActionListener: onServerSelected writes the server to the
 * "connection_data" preferences and closes the screen, and isFavorite moves an item between the
 * two lists. PingTask pings one server per run and re-sorts the lists once every item in
 * allServers has a ping.
 */
package com.alvino.main.ServerList;

import android.app.UiModeManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.location.BackPressListener;
import app.location.ClearServersListener;
import app.location.FavoritePingComparator;
import app.location.PingAllListener;
import app.location.PingRankComparator;
import app.location.PingSortComparator;
import app.location.SearchFragment;
import app.location.SearchOpenListener;
import app.location.SectionAdapter;
import app.location.ServerAdapter;
import app.location.model.ServerItem;
import app.location.model.ServerSection;
import app.servers.AppPrefs;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.alvino.main.R;

import de.blinkt.openvpn.core.App;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocationActivity extends AppCompatActivity implements ServerAdapter.ServerActionListener {

    public android.widget.ImageView backButton;
    public ImageView searchButton;
    public SectionAdapter serverAdapter;
    public RecyclerView serverRecycler;
    public Button clearFavButton;
    public Button sortByPingButton;
    /**
     * Read once in onCreate; a server counts as a favourite by its IP, not its ID.
     */
    public Set<String> favoriteIds;
    /**
     * Sections built over favoriteServers and allServers in onCreate; the two lists are later
     * changed in place and redrawn with notifyDataSetChanged.
     */
    public List<ServerSection> serverGroups = new ArrayList<>();
    public List<ServerItem> favoriteServers = new ArrayList<>();
    public List<ServerItem> allServers = new ArrayList<>();
    /**
     * Set true when a PingTask starts its background work; set false when the run completes or
     * fails in onPostExecute.
     */
    public boolean pinging = false;
    public FrameLayout searchFrame;
    /**
     * Favourites first, then the rest, filled only in onCreate; isFavorite does not add or remove
     * items here, it is only re-sorted after a full ping round.
     */
    public ArrayList<ServerItem> allServersSorted = new ArrayList<>();

    @Override
    public void onServerSelected(ServerItem server) {
        // Changing server is refused while App.vpnActive is set; nothing is stored and the screen
        // stays open.
        if (App.vpnActive) {
            Toast.makeText(getApplicationContext(), "Cannot change servers when VPN is active!", Toast.LENGTH_LONG).show();
        } else {
            try {
                SharedPreferences.Editor editor = getSharedPreferences("connection_data", 0).edit();
                editor.putString("id", server.id);
                editor.putString("city", server.city);
                editor.putString("country", server.country);
                editor.putString("image", server.flag);
                editor.putString("ip", server.ip);
                // The config text is stored Base64-encoded, from getBytes in the platform default
                // charset; a null file field throws here, before apply, so nothing is saved.
                editor.putString("file", Base64.encodeToString(server.file.getBytes(), Base64.DEFAULT));
                editor.apply();
                // Set before the result is sent.
                App.serverChanged = true;
                Intent intent = new Intent();
                intent.putExtra("server_selected", true);
                intent.putExtra("server", server.ip);
                // The caller gets RESULT_OK with server_selected true and the server IP.
                setResult(RESULT_OK, intent);

                // Closes after 500 ms on a Handler of the calling (main) thread.
                new Handler().postDelayed(() -> finish(), 500);
            } catch (Exception e) {
                // On failure the stack trace is only printed; no result is set and the screen
                // stays open.
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isFavorite(ServerItem server) {
        // Toggles rather than queries: a stored IP is removed and false returned, otherwise the IP
        // is added and true returned.
        if (AppPrefs.getFavorites(getApplicationContext()).contains(server.ip)) {
            SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences(AppPrefs.prefsName, 0).edit();
            Set<String> favorites = AppPrefs.getFavorites(getApplicationContext());

            favorites.remove(server.ip);

            // As below: the changed set is the stored one, so it is only written after a clear.
            AppPrefs.clearFavorites(getApplicationContext());
            editor.putStringSet("favorites", favorites);
            // commit writes synchronously, so the next getFavorites call sees the new set.
            editor.commit();
            favoriteServers.remove(server);

            // The item is appended to the end of allServers, so its earlier place in the list is
            // not restored.
            allServers.add(server);
            serverAdapter.notifyDataSetChanged();
            server.favorite = false;
            return false;
        } else {
            SharedPreferences.Editor editor2 = getApplicationContext().getSharedPreferences(AppPrefs.prefsName, 0).edit();

            Set<String> favorites2 = AppPrefs.getFavorites(getApplicationContext());

            favorites2.add(server.ip);

            AppPrefs.clearFavorites(getApplicationContext());
            editor2.putStringSet("favorites", favorites2);
            editor2.commit();
            // The same move in the other direction: the item leaves allServers and is appended to
            // favoriteServers.
            allServers.remove(server);

            favoriteServers.add(server);
            server.favorite = true;
            serverAdapter.notifyDataSetChanged();
            return true;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_location);

        sortByPingButton = findViewById(R.id.clrPingBtn);
        backButton = findViewById(R.id.back_btn);
        searchButton = findViewById(R.id.search_btn);
        searchFrame = findViewById(R.id.seach_frame);

        // Used twice below to tell television devices apart.
        UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
        favoriteIds = AppPrefs.getFavorites(getApplicationContext());
        try {
            favoriteServers.clear();
            allServers.clear();
            // Expected shape: {"server":[{"ID","File","City","Country","Flag","IP"},...]};
            // getString throws on a missing key, which stops the loop and keeps the items read
            // before it.
            JSONObject jsonObject = new JSONObject(AppPrefs.readServerFile());
            JSONArray jsonArray = jsonObject.getJSONArray("server");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject serverObj = jsonArray.getJSONObject(i);

                String id = serverObj.getString("ID");
                String file = serverObj.getString("File");
                String city = serverObj.getString("City");
                String country = serverObj.getString("Country");
                String flag = serverObj.getString("Flag");
                String ip = serverObj.getString("IP");

                ServerItem item = new ServerItem();
                item.id = id;
                item.file = file;
                item.country = country;
                item.city = city;
                item.flag = flag;
                item.ip = ip;

                if (favoriteIds.contains(ip)) {
                    favoriteServers.add(item);
                    favoriteServers.indexOf(item);
                    item.favorite = true;
                } else {
                    allServers.add(item);
                    allServers.indexOf(item);
                }
            }
        } catch (Exception e) {
            // A parse failure is only logged; the screen opens with whatever was loaded up to that
            // point.
            Log.d("SRVR", "Server loaddata err: " + e.getMessage());

        }


        backButton.setOnClickListener(new BackPressListener(this));

        searchButton.setOnClickListener(new SearchOpenListener(this));
        serverRecycler = findViewById(R.id.rvAppList);
        serverGroups.add(new ServerSection("Favourites", favoriteServers));
        // On a television only the Favourites section is added.
        if (uiModeManager.getCurrentModeType() != Configuration.UI_MODE_TYPE_TELEVISION)
            serverGroups.add(new ServerSection("All", allServers));
        allServersSorted.addAll(favoriteServers);
        allServersSorted.addAll(allServers);
        serverAdapter = new SectionAdapter(this, serverGroups, this);
        serverRecycler.setAdapter(serverAdapter);
        serverRecycler.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(this, LinearLayout.VERTICAL));
        clearFavButton = (Button) findViewById(R.id.clear_fav_btn);
        clearFavButton.setOnClickListener(new ClearServersListener(this));
        sortByPingButton.setOnClickListener(new PingAllListener(this, uiModeManager));
        // On a television the search screen opens at once.
        if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION)
            searchButton.performClick();
    }

    @Override
    public void onBackPressed() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager != null && (supportFragmentManager.findFragmentById(R.id.seach_frame) instanceof SearchFragment))
            supportFragmentManager.popBackStackImmediate();
        else {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    /**
     * Arguments: [0] host, [1] index into the list as text, [2] sort mode; the result is the
     * average round trip in whole milliseconds, or 999.
     */
    public class PingTask extends AsyncTask<String, Void, Integer> {
        public int serverIndex;
        public String sortMode;

        @Override
        public Integer doInBackground(String... strArr) {
            pinging = true;
            // One echo request with a one-second wait.
            String command = "/system/bin/ping -c 1 -W 1 " + strArr[0];
            serverIndex = Integer.parseInt(strArr[1]);
            sortMode = strArr[2];
            try {
                String avg = null;
                Process process = Runtime.getRuntime().exec(command);
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));

                // Reads output until the summary line containing "avg" or the end of the stream.
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    } else if (readLine.length() > 0 && readLine.contains("avg")) {
                        avg = readLine;
                        break;
                    }
                }
                bufferedReader.close();
                process.destroy();

                if (avg != null) {
                    // take the avg value out of the "min/avg/max/mdev = a/b/c/d ms" summary
                    String valStr = avg.substring(avg.indexOf("="), avg.length()).trim();
                    // Example: "rtt min/avg/max/mdev = 10.1/12.5/14.0/0.3 ms" gives valStr "=
                    // 10.1/12.5/14.0/0.3 ms", substring2 "12.5/14.0/0.3 ms", and a return of 12,
                    // since the cast truncates.
                    String substring2 = valStr.substring(valStr.indexOf('/') + 1, valStr.length()).trim();

                    return (int) Double.valueOf(substring2.substring(0, substring2.indexOf("/"))).doubleValue();
                } else {
                    return 999; //error on host
                }
            } catch (IOException e2) {
                // A failed exec or read gives the same 999 as an unreachable host.
                return 999;
            }
        }


        @Override
        public void onPostExecute(Integer num) {
            try {
                // serverIndex points into allServers for mode "best", into favoriteServers
                // otherwise.
                if (sortMode == "best")
                    allServers.get(serverIndex).setPing(num);
                else
                    favoriteServers.get(serverIndex).setPing(num);
                // Only allServers is checked, so a null ping among the favourites does not hold
                // back the final sort.
                boolean allPinged = true;
                for (ServerItem server : allServers) {
                    if (server.ping == null)
                        allPinged = false;
                }

                if (!allPinged)
                    serverAdapter.notifyDataSetChanged();
                if (allPinged) {
                    // All three lists are sorted in place, then redrawn in one pass.
                    Collections.sort(allServers, new FavoritePingComparator(this));
                    Collections.sort(favoriteServers, new PingRankComparator(this));
                    Collections.sort(allServersSorted, new PingSortComparator(this));
                    serverAdapter.notifyDataSetChanged();
                    pinging = false;
                    sortByPingButton.setText("Sort By Ping");
                }
            } catch (Exception e) {
                // A list changed while pinging: the run ends here, and the button is freed again.
                pinging = false;
                sortByPingButton.setText("Sort By Ping");
                return;
            }
        }
    }

}
