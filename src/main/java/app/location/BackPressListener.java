/*
 * Handles the location screen's back button. An open search panel is closed first; otherwise the
 * screen ends and tells its caller that no server was chosen.
 */
package app.location;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.alvino.main.R;
import com.alvino.main.ServerList.LocationActivity;

public class BackPressListener implements View.OnClickListener {
    public final LocationActivity activity;

    public BackPressListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        // The check looks at whatever fragment now sits in seach_frame. SearchOpenListener adds it
        // there on the back stack, so popping closes only the search.
        if (fragmentManager != null && fragmentManager.findFragmentById(R.id.seach_frame) instanceof SearchFragment) {
            fragmentManager.popBackStackImmediate();
        } else {

            Intent resultIntent = new Intent();
            // RESULT_OK is still returned, so the caller tells this case apart by server_selected
            // being false.
            resultIntent.putExtra("server_selected", false);
            activity.setResult(Activity.RESULT_OK, resultIntent);
            activity.finish();
        }
    }
}
