/*
 * Closes the log screen by finishing the LogActivity when its close control is tapped.
 */
package app.ui.handlers;

import android.view.View;

import com.alvino.main.LogActivity;

public class LogCloseListener implements View.OnClickListener {

    public final LogActivity activity;

    public LogCloseListener(LogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
