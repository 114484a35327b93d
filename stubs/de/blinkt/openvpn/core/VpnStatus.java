// Stand-in for the OpenVPN library's VpnStatus: the VPN state, byte counts and log, with their listeners.
package de.blinkt.openvpn.core;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStatus {
    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level);

        void setConnectedVPN(String uuid);
    }

    public interface ByteCountListener {
        void updateByteCount(long in, long out, long diffIn, long diffOut);
    }

    public interface LogListener {
        void newLog(LogItem logItem);
    }

    private static final CopyOnWriteArrayList<StateListener> stateListeners = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<ByteCountListener> byteCountListeners = new CopyOnWriteArrayList<>();
    private static final List<LogListener> logListeners = new CopyOnWriteArrayList<>();
    private static final List<LogItem> logBuffer = new ArrayList<>();
    private static String lastState = "";
    private static String lastMessage = "";
    private static long lastIn, lastOut;

    /** A new listener hears the current state at once, when there is one; one already added is left. */
    public static void addStateListener(StateListener listener) {
        if (!stateListeners.addIfAbsent(listener)) return;
        String state, message;
        synchronized (VpnStatus.class) {
            state = lastState;
            message = lastMessage;
        }
        if (!state.isEmpty()) listener.updateState(state, message, 0, levelOf(state));
    }

    public static void removeStateListener(StateListener listener) {
        stateListeners.remove(listener);
    }

    /** A new listener hears the last counts at once; one already added is left. */
    public static void addByteCountListener(ByteCountListener listener) {
        if (!byteCountListeners.addIfAbsent(listener)) return;
        long in, out;
        synchronized (VpnStatus.class) {
            in = lastIn;
            out = lastOut;
        }
        listener.updateByteCount(in, out, 0, 0);
    }

    public static void removeByteCountListener(ByteCountListener listener) {
        byteCountListeners.remove(listener);
    }

    public static void addLogListener(LogListener listener) {
        logListeners.add(listener);
    }

    public static void removeLogListener(LogListener listener) {
        logListeners.remove(listener);
    }

    public static LogItem[] getlogbuffer() {
        synchronized (logBuffer) {
            return logBuffer.toArray(new LogItem[0]);
        }
    }

    public static synchronized String getLastCleanLogMessage(Context context) {
        if (lastState.isEmpty()) return lastMessage;
        return lastMessage.isEmpty() ? lastState : lastState + ": " + lastMessage;
    }

    public static void logInfo(String message) {
        LogItem item = new LogItem(message);
        synchronized (logBuffer) {
            // The buffer grows without limit here, whereas the library drops its oldest entries
            // past a fixed cap.
            logBuffer.add(item);
        }
        for (LogListener listener : logListeners) listener.newLog(item);
    }

    public static void updateStateString(String state, String message) {
        synchronized (VpnStatus.class) {
            lastState = state;
            lastMessage = message == null ? "" : message;
        }
        logInfo(state + ": " + message);
        ConnectionStatus level = levelOf(state);
        // The resource id is always 0 here; the library passes the id of the localized state text.
        for (StateListener listener : stateListeners) listener.updateState(state, message, 0, level);
    }

    /**
     * Unlisted names such as RESOLVE give UNKNOWN_LEVEL here, whereas the library maps them to a
     * connecting level with no server reply yet, which this stub's enum lacks.
     */
    private static ConnectionStatus levelOf(String state) {
        switch (state) {
            case "CONNECTED": return ConnectionStatus.LEVEL_CONNECTED;
            case "CONNECTING": case "WAIT": case "AUTH": case "GET_CONFIG": case "ASSIGN_IP":
                return ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED;
            case "NOPROCESS": case "EXITING": return ConnectionStatus.LEVEL_NOTCONNECTED;
            case "AUTH_FAILED": return ConnectionStatus.LEVEL_AUTH_FAILED;
            default: return ConnectionStatus.UNKNOWN_LEVEL;
        }
    }

    public static void updateByteCount(long in, long out) {
        long diffIn, diffOut;
        synchronized (VpnStatus.class) {
            diffIn = in - lastIn;
            diffOut = out - lastOut;
            lastIn = in;
            lastOut = out;
        }
        for (ByteCountListener listener : byteCountListeners) listener.updateByteCount(in, out, diffIn, diffOut);
    }
}
