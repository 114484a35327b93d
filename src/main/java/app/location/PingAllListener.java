/*
 * Starts a fresh ping of every server on the location screen. Each favourite and each server in
 * the full list gets its own PingTask, favourites first.
 */
package app.location;

import android.app.UiModeManager;
import android.content.res.Configuration;
import android.view.View;

import app.location.model.ServerItem;

import com.alvino.main.ServerList.LocationActivity;

public class PingAllListener implements View.OnClickListener {
    public final LocationActivity activity;
    public final UiModeManager uiModeManager;

    public PingAllListener(LocationActivity activity, UiModeManager uiModeManager) {
        this.activity = activity;
        this.uiModeManager = uiModeManager;
    }

    @Override
    public void onClick(View view) {

        // Does nothing while activity.pinging is set.
        if (activity.pinging) return;

        activity.sortByPingButton.setText("Pinging");

        // Pings are nulled first, so ServerAdapter shows blank ping text until new results arrive.
        for (ServerItem i : activity.allServers) {
            i.ping = null;
        }
        for (ServerItem i : activity.favoriteServers) {
            i.ping = null;
        }

        for (ServerItem i : activity.favoriteServers) {
            // Each task gets the server's ip, its index in its list as a string, and a tag naming
            // the list: fave here, best below. indexOf gives the first equal element's position.
            activity.new PingTask().execute(i.ip, String.valueOf(activity.favoriteServers.indexOf(i)), "fave");
        }

        for (ServerItem i : activity.allServers) {
            activity.new PingTask().execute(i.ip, String.valueOf(activity.allServers.indexOf(i)), "best");
        }

        // On a television UI the search button is clicked as well.
        if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            activity.searchButton.performClick();
        }
    }
}
