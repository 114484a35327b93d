/*
 * Closes vpn_setting when the bound view is clicked, by calling finish on the activity passed to
 * the constructor.
 */
package app.settings;

import android.view.View;

import com.alvino.main.Settings.vpn_setting;

public class VpnSettingsBackListener implements View.OnClickListener {
    public final vpn_setting settings;

    public VpnSettingsBackListener(vpn_setting settings) {
        this.settings = settings;
    }

    /**
     * Override onClick method
     * @param view View
     */	
    @Override
    public void onClick(View view) {
        settings.finish();
    }
}
