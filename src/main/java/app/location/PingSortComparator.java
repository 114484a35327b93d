/*
 * Sorts ServerItems so the lowest ping comes first; both pings must be non-null.
 */
package app.location;

import app.location.model.ServerItem;

import com.alvino.main.ServerList.LocationActivity;

import java.util.Comparator;

public class PingSortComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        ServerItem a = (ServerItem) o1;
        ServerItem b = (ServerItem) o2;
        // Example: 75 and 75 give 0, so the two are treated as equal.
        return a.ping - b.ping;
    }

    public PingSortComparator(LocationActivity.PingTask task) {}
}
