/*
 * Keeps MainActivity.vpnService pointing at the bound OpenVPN service's internal interface. It is
 * set when the binding is made and nulled when the service connection drops, so code using
 * vpnService has to allow for null.
 */
package app.ui.handlers;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alvino.main.MainActivity;

public class MainServiceConnection implements ServiceConnection {
    public final MainActivity activity;

    public MainServiceConnection(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The raw binder is converted to the service interface by Stub.asInterface.
        activity.vpnService = de.blinkt.openvpn.core.IOpenVPNServiceInternal.Stub.asInterface(iBinder);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        activity.vpnService = null;
    }

}
