/*
 * Opens the settings screen from the main screen; no result is expected back.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.alvino.main.MainActivity;
import com.alvino.main.SettingsActivity;

public class OpenSettingsListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public OpenSettingsListener(MainActivity mActivity) {
        mainActivity = mActivity;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(mainActivity, SettingsActivity.class);
        mainActivity.startActivity(intent);

    }
}
