/*
 * Keeps the stored set of allowed package names in step with one row's checkbox in the
 * AllowedVpnApps list. On click it reads the box's new state, adds or removes the package name of
 * the app at the bound position, and writes the whole set back under "allowed". The adapter
 * supplies both the context and the app list. The position is fixed when the listener is built, so
 * a row bound to another app needs a new listener.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.servers.AppPrefs;

import com.alvino.main.Settings.AllowedVpnApps;

import java.util.Set;

/**
 * Selector Listener
 */
public class AppCheckListener implements View.OnClickListener {
    public final AllowedVpnApps.AppListAdapter adapter;
    public final AllowedVpnApps.AppListAdapter.AppRowHolder holder;
    /**
     * Index into adapter.apps, captured at bind time; it must still be in range when the click
     * arrives.
     */
    public final int position;

    public AppCheckListener(AllowedVpnApps.AppListAdapter adapter, AllowedVpnApps.AppListAdapter.AppRowHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }


    /**
     * Override onClick method
     * @param view View
     */
    @Override
    public void onClick(View view) {

        // A CheckBox toggles before its click listeners run, so checked here means the user has
        // just ticked it.
        if (holder.checkBox.isChecked()) { //add app to allowed apps
            Context privateContext = adapter.context;
            String key = adapter.apps.get(position).packageName;
            SharedPreferences sharedPreferences = privateContext.getSharedPreferences(AppPrefs.prefsName, 0);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            Set<String> allowed = AppPrefs.getAllowed(privateContext);
            allowed.add(key);
            // The stored set is cleared through AppPrefs before the changed copy is put back under
            // the same key. Adding a name already present leaves the set unchanged.
            AppPrefs.clearAllowed(privateContext);
            editor.putStringSet("allowed", allowed);
            editor.commit();

        } else { //remove app from allowed list
            Context privateContext2 = adapter.context;
            String key2 = adapter.apps.get(position).packageName;
            SharedPreferences sharedPreferences2 = privateContext2.getSharedPreferences(AppPrefs.prefsName, 0);
            SharedPreferences.Editor editor2 = sharedPreferences2.edit();
            Set<String> allowed2 = AppPrefs.getAllowed(privateContext2);
            // Removing a name that is absent changes nothing, but the set is still written back.
            allowed2.remove(key2);
            AppPrefs.clearAllowed(privateContext2);
            editor2.putStringSet("allowed", allowed2);
            editor2.commit();

        }

    }
}
