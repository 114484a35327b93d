/*
 * Resets the custom DNS on SmartDnsActivity. It stores an empty string under "dns" in the AppPrefs
 * file, blanks both DNS input fields and confirms with a short toast.
 */
package app.settings;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import app.servers.AppPrefs;

import com.alvino.main.Settings.SmartDnsActivity;

/**
 * Reset Click Listener
 */
public class ClearDnsListener implements View.OnClickListener {

    public final SmartDnsActivity activity;

    public ClearDnsListener(SmartDnsActivity activity) {
        this.activity = activity;
    }

    /**
     * Override onClick method
     * @param view View
     */
    @Override
    public void onClick(View view) {
        SharedPreferences sharedPreferences = activity.getApplicationContext().getSharedPreferences(AppPrefs.prefsName, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The key is overwritten with an empty value rather than removed, so getString returns
        // that value and not its caller's default.
        editor.putString("dns", "");
        editor.commit();
        // The fields are cleared only after commit, so the screen and the stored value agree.
        activity.dns1Field.setText("");
        activity.dns2Field.setText("");
        Toast.makeText(activity, "DNS settings cleared!", Toast.LENGTH_SHORT).show();
    }
}
