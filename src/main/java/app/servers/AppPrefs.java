/*
 * Static helpers that read and write app settings in one private SharedPreferences file named by
 * prefsName, plus a server.json cache under appDataDir. Getters pass a default for each key, so a
 * key never written comes back as an empty string, an empty set or a fixed boolean. Setters use
 * commit, so the value is written before the call returns. The server file helpers write, read and
 * delete the same path, and reading swallows errors and returns whatever text it collected.
 */
package app.servers;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class AppPrefs {

    public static String loginUrl = "https://api.service.example/api/AppController/login";
    public static String prefsName = "VpnPro";
    public static String ipLookupUrl = "http://ip-api.com/json";
    public static String speedTestUrl = "http://ipv4.scaleway.testdebit.info/1G.iso";

    public static boolean isLoggedIn(Context context) {
        // Defaults to false, so a fresh install reads as logged out.
        return context.getSharedPreferences(prefsName, context.MODE_PRIVATE).getBoolean(
                "islogin", false);
    }

    public static void saveLoginState(Context context, boolean b) {
        SharedPreferences settings = context.getSharedPreferences(prefsName, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("islogin", b);
        // commit blocks until the write is done and returns a success flag, which is ignored here.
        editor.commit();
    }

    public static void saveUsername(Context context, String username) {
        SharedPreferences settings = context.getSharedPreferences(prefsName, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("username", username);
        editor.commit();
    }

    public static String getUsername(Context context) {
        return context.getSharedPreferences(prefsName, context.MODE_PRIVATE).getString(
                "username", "");
    }

    public static String getPassword(Context context) {
        return context.getSharedPreferences(prefsName, context.MODE_PRIVATE).getString(
                "password", "");
    }

    public static void savePassword(Context context, String password) {
        SharedPreferences settings = context.getSharedPreferences(prefsName, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("password", password);
        editor.commit();
    }

    public static boolean isRemember(Context context) {
        // Defaults to true, so remember is on until false has been stored under this key.
        return context.getSharedPreferences(prefsName, context.MODE_PRIVATE).getBoolean(
                "remember", true);
    }

    public static String getDns(Context context) {
        return context.getSharedPreferences(prefsName, context.MODE_PRIVATE).getString("dns", "");
    }

    public static boolean isLatencyBased(Context context) {
        // Defaults to true when the key is absent.
        return context.getSharedPreferences(prefsName, context.MODE_PRIVATE).getBoolean(
                "latency_based", true);
    }

    public static boolean isAutoStart(Context context) {
        return context.getSharedPreferences(prefsName, context.MODE_PRIVATE).getBoolean(
                "autoStart", false);
    }

    public static boolean isNetworkConnected(Context context) {
        // Returns false both when there is no active network and when one exists but is not yet
        // connected.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null && ni.isConnected()) {
            return true;
        }
        return false;
    }

    public static Set<String> getFavorites(Context context) {
        String serversKey = "favorites";
        // The returned set is the instance held by SharedPreferences, and Android requires callers
        // not to modify it in place.
        Set<String> favs = context.getSharedPreferences(prefsName, context.MODE_PRIVATE).
                getStringSet(serversKey, new HashSet<String>());

        return favs;
    }

    public static void clearFavorites(Context context) {
        String serversKey = "favorites";
        SharedPreferences settings = context.getSharedPreferences(prefsName, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        Set<String> newFavs = new HashSet<String>();
        // Stores an empty set rather than removing the key, so later reads get this empty set
        // instead of the default.
        editor.putStringSet(serversKey, newFavs);
        editor.commit();
    }

    public static HashSet<String> getAllowed(Context context) {
        String allowedKey = "allowed";
        HashSet<String> allowed = (HashSet<String>) context.getSharedPreferences(prefsName, context.MODE_PRIVATE).
                getStringSet(allowedKey, new HashSet<String>());

        return allowed;
    }

    public static void clearAllowed(Context context) {
        String allowedKey = "allowed";
        SharedPreferences settings = context.getSharedPreferences(prefsName, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        Set<String> newFavs = new HashSet<String>();
        editor.putStringSet(allowedKey, newFavs);
        editor.commit();
    }

    public static boolean isAllowSelected(Context context) {
        // Defaults to true when the key is absent.
        return context.getSharedPreferences(prefsName, context.MODE_PRIVATE).getBoolean(
                "allow_selected", true);
    }

    /**
     * Fixed app-private directory; each server.json helper resolves its file against it.
     */
    public static String appDataDir = "/data/data/com.example.app";

    public static void writeServerFile(String list) {
        File servers = new File(appDataDir, "server.json");
        // FileWriter opened without append truncates, so each call replaces the whole file, and
        // try-with-resources closes it on success and on error.
        try (FileWriter writer = new FileWriter(servers)) {
            writer.append(list);
            writer.flush();

        } catch (IOException e) {
            // Failures are only printed, so the caller cannot tell the write did not happen.
            e.printStackTrace();
        }
    }

    public static String readServerFile() {
        File servers = new File(appDataDir, "server.json");
        StringBuilder text = new StringBuilder();

        try {
            BufferedReader br = new BufferedReader(new FileReader(servers));
            String line;

            // readLine drops line terminators and they are not put back, so a file of "[", "{...}"
            // and "]" on three lines comes back as "[{...}]".
            while ((line = br.readLine()) != null) {
                text.append(line);
            }
            br.close();
        } catch (Exception e) {
        }
        // A missing file yields an empty string; a read error yields whatever was appended before
        // it.
        return text.toString();
    }

    public static void deleteServerFile() {
        try {
            File file = new File(appDataDir, "server.json");
            // The boolean result of delete is ignored, so a failed delete passes silently.
            if (file.exists())
                file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
