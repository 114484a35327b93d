// Stand-in for the OpenVPN library's IOpenVPNServiceInternal AIDL interface (same process, no marshalling).
package de.blinkt.openvpn.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IOpenVPNServiceInternal extends IInterface {
    boolean stopVPN(boolean replaceConnection) throws RemoteException;

    public static abstract class Stub extends Binder implements IOpenVPNServiceInternal {
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Remote binders give null here; generated AIDL code returns a proxy.
         */
        public static IOpenVPNServiceInternal asInterface(IBinder binder) {
            return binder instanceof IOpenVPNServiceInternal ? (IOpenVPNServiceInternal) binder : null;
        }
    }
}
