/*
 * Orders ServerInfo entries by pingMs, lowest first, by subtracting one from the other.
 */
package app.ui.handlers;

import com.alvino.main.HomeActivity;

import app.model.ServerInfo;

import java.util.Comparator;

public class HomePingComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        ServerInfo a = (ServerInfo) o1;
        ServerInfo b = (ServerInfo) o2;
        // Example: 40 and 90 give -50, so the 40 ms server sorts ahead.
        return a.pingMs - b.pingMs;
    }

    public HomePingComparator(HomeActivity.PingTask task) {}
}
