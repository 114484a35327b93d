/*
 * Shows the OpenVPN log. onCreate appends every buffered entry to a text field without a soft
 * keyboard and then registers for new entries, which newLog appends until onDestroy unregisters.
 * The copy and back buttons are handled by separate listener classes.
 */
package com.alvino.main;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.handlers.LogCloseListener;
import app.ui.handlers.LogCopyListener;

import de.blinkt.openvpn.core.LogItem;
import de.blinkt.openvpn.core.VpnStatus;

public class LogActivity extends AppCompatActivity implements VpnStatus.LogListener {


    public EditText logView;
    public Button copyB;
    public ImageView btnBack;

    @Override
    public void newLog(LogItem entry) {

        String logstr = entry.getString(this);
        // Live entries containing "vpn shop" are left out; buffered entries appended in onCreate
        // are not filtered.
        if (!logstr.contains("vpn shop"))
            logView.append("\n" + logstr);
        // The cursor is moved to position 10, or to the end of a shorter text.
        logView.setSelection(Math.min(10, logView.length()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log);

        // Get References
        logView = findViewById(R.id.logTxtView);

        copyB = findViewById(R.id.copy_btn);
        // The field can take focus for selecting and copying, but focusing it does not open the
        // keyboard.
        logView.setShowSoftInputOnFocus(false);


        btnBack = findViewById(R.id.back_btn);
        btnBack.setOnClickListener(new LogCloseListener(this));

        for (LogItem logentry : VpnStatus.getlogbuffer()) {
            String formatedLog = logentry.getString(this);
            logView.append(("\n" + formatedLog));
        }

        copyB.setOnClickListener(new LogCopyListener(this));
        // Registered after the buffer is copied, so newLog only sees entries that arrive later.
        VpnStatus.addLogListener(this);
    }

    @Override
    public void onDestroy() {
        VpnStatus.removeLogListener(this);
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
