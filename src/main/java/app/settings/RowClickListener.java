/*
 * Passes a click anywhere on an app row to that row's checkbox through performClick. The box
 * toggles and its own click listener runs, as if it were tapped. The adapter argument is not kept.
 */
package app.settings;

import android.view.View;

import com.alvino.main.Settings.AllowedVpnApps;

public class RowClickListener implements View.OnClickListener {

    public final AllowedVpnApps.AppListAdapter.AppRowHolder holder;

    public RowClickListener(AllowedVpnApps.AppListAdapter appListAdapter, AllowedVpnApps.AppListAdapter.AppRowHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.checkBox.performClick();
    }
}
