/*
 * Copies the log screen's text to the system clipboard as plain text and confirms with a long
 * toast.
 */
package app.ui.handlers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.alvino.main.LogActivity;

public class LogCopyListener implements View.OnClickListener {

    public final LogActivity activity;

    public LogCopyListener(LogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) activity.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled OpenVPN Log and holds whatever logView shows at tap time.
        ClipData clip = ClipData.newPlainText("OpenVPN Log", activity.logView.getText());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(activity.getApplicationContext(), "Copied to clipboard!", Toast.LENGTH_LONG).show();
    }

}
