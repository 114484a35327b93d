/*
 * Orders AllowedVpnApps.AppInfo entries by label, ignoring case. As a raw Comparator it casts, so
 * any other element type throws ClassCastException. The constructor ignores its argument.
 */
package app.settings;

import com.alvino.main.Settings.AllowedVpnApps;

import java.util.Comparator;

public class AppNameComparator implements Comparator {

    @Override
    public int compare(Object o, Object o1) {
        AllowedVpnApps.AppInfo lhs = (AllowedVpnApps.AppInfo) o;
        AllowedVpnApps.AppInfo rhs = (AllowedVpnApps.AppInfo) o1;
        return lhs.label.compareToIgnoreCase(rhs.label);
    }

    public AppNameComparator(AllowedVpnApps activity) {}
}
