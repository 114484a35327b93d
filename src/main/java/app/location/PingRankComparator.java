/*
 * Orders ServerItems by ping ascending using subtraction; both pings must be non-null.
 */
package app.location;

import app.location.model.ServerItem;

import com.alvino.main.ServerList.LocationActivity;

import java.util.Comparator;

public class PingRankComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        ServerItem a = (ServerItem) o1;
        ServerItem b = (ServerItem) o2;
        // Example: 200 against 50 gives 150, so the 50 ms server comes first.
        return a.ping - b.ping;
    }

    public PingRankComparator(LocationActivity.PingTask task) {}
}
