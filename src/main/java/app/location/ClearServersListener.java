/*
 * Empties the favourites list. It clears the stored favourites, unflags each favourite item, moves
 * those items back into activity.allServers and has the shared serverAdapter redraw.
 */
package app.location;

import android.view.View;

import app.location.model.ServerItem;
import app.servers.AppPrefs;

import com.alvino.main.ServerList.LocationActivity;

public class ClearServersListener implements View.OnClickListener {
    public final LocationActivity activity;

    public ClearServersListener(LocationActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public void onClick(View view) {
        AppPrefs.clearFavorites(activity.getApplicationContext());
        for (ServerItem server : activity.favoriteServers) {
            server.favorite = false;
        }
        // The copy must come before the clear; in the other order nothing would return to
        // allServers.
        activity.allServers.addAll(activity.favoriteServers);
        activity.favoriteServers.clear();
        activity.serverAdapter.notifyDataSetChanged();
    }
}
