package app.settings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.alvino.main.R;
import com.alvino.main.Settings.AllowedVpnApps;

/**
 * List row click that forwards to the row's checkbox (R.id.chkbox); the task argument is not kept.
 */
public class AppRowClickListener implements AdapterView.OnItemClickListener {

    public AppRowClickListener(AllowedVpnApps.LoadAppsTask loadAppsTask) {
    }

    /**
     * Override onItemClick method
     * @param adapterView AdapterView
     * @param view View
     * @param position Position
     * @param id ID
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        CheckBox cb = (CheckBox) view.findViewById(R.id.chkbox);
        // Forwarding through performClick lets the checkbox's own listener save the change.
        cb.performClick();

    }

}
