/*
 * Checks and stores the two custom DNS servers entered in SmartDnsActivity. Both fields must fully
 * match Patterns.IP_ADDRESS. If either fails, a long toast asks for a valid address and nothing is
 * saved. A valid pair is joined with "-" and stored as one string under "dns", followed by a short
 * confirmation toast.
 */
package app.settings;

import android.content.SharedPreferences;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import app.servers.AppPrefs;
import app.util.TextAppender;

import com.alvino.main.Settings.SmartDnsActivity;

import java.util.regex.Matcher;

public class SaveDnsListener implements View.OnClickListener {
    public final SmartDnsActivity activity;

    public SaveDnsListener(SmartDnsActivity smartDnsActivity) {
        this.activity = smartDnsActivity;
    }

    @Override
    public void onClick(View v) {
        String dns1 = this.activity.dns1Field.getText().toString();
        String dns2 = this.activity.dns2Field.getText().toString();
        Matcher ip1Match = Patterns.IP_ADDRESS.matcher(dns1);
        Matcher ip2Match = Patterns.IP_ADDRESS.matcher(dns2);
        // matches() requires the whole text to match, so an empty field, a hostname, or an address
        // with a trailing space is rejected before anything is written.
        if (!ip1Match.matches() || !ip2Match.matches()) {
            Toast.makeText(this.activity, "Enter valid IP address!", Toast.LENGTH_LONG).show();
            return;
        }
        String dns1Str = TextAppender.join(dns1, "-", dns2);
        SharedPreferences sharedPreferences = this.activity.getApplicationContext().getSharedPreferences(AppPrefs.prefsName, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("dns", dns1Str);
        editor.commit();
        Toast.makeText(this.activity, "DNS settings saved!", Toast.LENGTH_SHORT).show();
    }
}
