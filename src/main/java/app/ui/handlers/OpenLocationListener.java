/*
 * Opens the server location list from the main screen and waits for its result.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.alvino.main.MainActivity;
import com.alvino.main.ServerList.LocationActivity;

public class OpenLocationListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public OpenLocationListener(MainActivity mActivity) {
        mainActivity = mActivity;
    }

    @Override
    public void onClick(View view) {
        Intent serverListIntent = new Intent(mainActivity, LocationActivity.class);
        // Request code 101 identifies this result; BackPressListener returns server_selected false
        // when the user leaves without choosing.
        mainActivity.startActivityForResult(serverListIntent, 101);
    }
}
