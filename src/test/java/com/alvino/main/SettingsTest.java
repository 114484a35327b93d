/*
 * Drives the account, VPN settings and Smart DNS activities under Robolectric and checks what they
 * show, which screens or system intents their controls start, and what they write to the shared
 * preferences file named by AppPrefs.prefsName. Each test seeds that file before building its
 * activity, because the values are read during setup. It then clicks views and checks the next
 * started intent or the stored values. The prefs and next helpers are shared by every test, and
 * next removes the intent it reads, so consecutive clicks are matched to their targets in order.
 */
package com.alvino.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.alvino.main.ServerList.LocationActivity;
import com.alvino.main.Settings.AllowedVpnApps;
import com.alvino.main.Settings.SmartDnsActivity;
import com.alvino.main.Settings.SpeedTestActivity;
import com.alvino.main.Settings.vpn_setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.servers.AppPrefs;
import de.blinkt.openvpn.core.App;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;

/** The account screen, the VPN settings screen and the Smart DNS screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestBase {

    /**
     * Opens the same preferences file the app uses through AppPrefs, in private mode (0), so
     * values seeded here are the ones the activities load.
     */
    SharedPreferences prefs() {
        return context.getSharedPreferences(AppPrefs.prefsName, 0);
    }

    /**
     * Pops the next intent the activity started and turns it into one comparable string: the
     * target class name for an explicit intent, or the action, a space and the data URI for an
     * implicit one such as a web link. If nothing was started the intent is null and the call
     * throws, so a missing navigation fails the test.
     */
    static String next(android.app.Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction() + " " + intent.getData();
    }

    @Test
    public void accountShowsExpiryAndUserAndItsRowsOpenTheirScreens() {
        signIn();
        // Seeded before setup because the account screen shows the expiry as soon as it is
        // created, prefixed with "Expires: ".
        prefs().edit().putString("expiry", "2027-12-31").commit();
        SettingsActivity account = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("Expires: 2027-12-31", account.expiryText.getText().toString());
        assertEquals("demo@example.com", account.usernameText.getText().toString());
        // The navigation rows are siblings of the username text in one parent; children 3 to 7 of
        // that parent are the five rows checked below, in order.
        ViewGroup rows = (ViewGroup) account.usernameText.getParent();
        String[] opened = new String[5];
        for (int i = 0; i < 5; i++) {
            // Each click is read back at once with next, so opened[i] holds the target of row i,
            // and a row that starts nothing throws here.
            rows.getChildAt(3 + i).performClick();
            opened[i] = next(account);
        }
        // The first and last rows open web pages, so they appear as a VIEW action with the page
        // address instead of a class name; the two differ only by the trailing slash.
        assertEquals("android.intent.action.VIEW https://www.vpnvendor.example", opened[0]);
        assertEquals(LocationActivity.class.getName(), opened[1]);
        assertEquals(SpeedTestActivity.class.getName(), opened[2]);
        assertEquals(vpn_setting.class.getName(), opened[3]);
        assertEquals("android.intent.action.VIEW https://www.vpnvendor.example/", opened[4]);
        account.backButton.performClick();
        assertTrue(account.isFinishing());
    }

    @Test
    public void refreshRestartsFromTheSplash() {
        signIn();
        SettingsActivity account = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Refresh must both start the splash screen and finish this activity.
        account.refreshButton.performClick();
        assertEquals(SplashActivity.class.getName(), next(account));
        assertTrue(account.isFinishing());
    }

    @Test
    public void logoutStopsTheTunnelAndKeepsCredentialsOnlyWithRemember() {
        Intent bind = new Intent(context, OpenVPNService.class).setAction("de.blinkt.openvpn.START_SERVICE");
        // Answers a bind with the START_SERVICE intent by returning the binder of a real
        // OpenVPNService, so logout can reach the service and stop the tunnel.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(context, OpenVPNService.class),
                Robolectric.buildService(OpenVPNService.class, bind).create().get().onBind(bind));
        // A tunnel is up, remember is off: the tunnel stops and the credentials go.
        signIn();
        prefs().edit().putBoolean("remember", false).commit();
        // Marks the tunnel as up in both places set here: the VpnStatus state string and
        // App.connectionState, set to 2.
        VpnStatus.updateStateString("CONNECTED", "up");
        App.connectionState = 2;
        SettingsActivity account = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        account.logoutButton.performClick();
        // The last clean log message starts with the state name before the first colon; NOPROCESS
        // shows logout stopped the tunnel.
        assertEquals("NOPROCESS", VpnStatus.getLastCleanLogMessage(context).split(":")[0]);
        Intent login = shadowOf(account).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Equality means exactly these two flags: the login screen starts in a new task with the
        // old one cleared, leaving nothing of the signed-in screens to go back to.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertTrue(account.isFinishing());
        assertFalse(AppPrefs.isLoggedIn(context));
        assertEquals("", AppPrefs.getUsername(context));
        assertEquals("", AppPrefs.getPassword(context));
        // Remember on (the default): the credentials stay.
        signIn();
        // Removing the key instead of writing true checks that a missing remember entry counts as
        // on.
        prefs().edit().remove("remember").commit();
        account = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        account.logoutButton.performClick();
        assertEquals(LoginActivity.class.getName(), next(account));
        assertFalse(AppPrefs.isLoggedIn(context));
        assertEquals("demo@example.com", AppPrefs.getUsername(context));
        assertEquals("demo123", AppPrefs.getPassword(context));
    }

    @Test
    public void vpnSwitchesStartFromAndSaveTheirSettings() {
        // Each switch is seeded to the opposite of the value it should hold after one click, so
        // the checks below prove both the loading and the saving.
        prefs().edit().putBoolean("ad_blocker", true).putBoolean("autoStart", true).putBoolean("ipv6_leak", false).commit();
        vpn_setting settings = Robolectric.buildActivity(vpn_setting.class).setup().get();
        assertTrue(settings.adBlockSwitch.isChecked());
        assertTrue(settings.vpnSwitch.isChecked());
        assertFalse(settings.ipv6Switch.isChecked());
        settings.adBlockSwitch.performClick();
        settings.vpnSwitch.performClick();
        settings.ipv6Switch.performClick();
        // Each getBoolean default is the opposite of the expected value, so a switch that wrote
        // nothing fails its check.
        assertFalse(prefs().getBoolean("ad_blocker", true));
        assertFalse(prefs().getBoolean("autoStart", true));
        assertTrue(prefs().getBoolean("ipv6_leak", false));
    }

    @Test
    public void bootStartStaysOffWithAWarningFromApi28() {
        vpn_setting settings = Robolectric.buildActivity(vpn_setting.class).setup().get();
        // The boot switch is refused here: it springs back off, no bootStart key is written, and a
        // warning toast is shown instead.
        settings.bootSwitch.performClick();
        assertFalse(settings.bootSwitch.isChecked());
        assertFalse(prefs().contains("bootStart"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Warning!\nThis feature does not work"));
    }

    @Test
    public void vpnSettingsRowsButtonAndOverlay() {
        vpn_setting settings = Robolectric.buildActivity(vpn_setting.class).setup().get();
        // With App.vpnActive false the active overlay stays GONE.
        assertEquals(View.GONE, settings.findViewById(R.id.activeOverlay).getVisibility());
        settings.vpnSettingsButton.performClick();
        Intent system = shadowOf(settings).getNextStartedActivity();
        // This button targets the system VPN settings through the android.net.vpn.SETTINGS action,
        // not an app class.
        assertEquals("android.net.vpn.SETTINGS", system.getAction());
        ((View) settings.smartDnsText.getParent()).performClick();
        assertEquals(SmartDnsActivity.class.getName(), next(settings));
        // The allowed-apps row has no field of its own, so it is found as the next sibling after
        // the Smart DNS row in their shared column.
        ViewGroup column = (ViewGroup) ((View) settings.smartDnsText.getParent()).getParent();
        column.getChildAt(column.indexOfChild((View) settings.smartDnsText.getParent()) + 1).performClick();
        assertEquals(AllowedVpnApps.class.getName(), next(settings));
        settings.backButton.performClick();
        assertTrue(settings.isFinishing());

        // App.vpnActive is static and read while the screen is set up, so a new activity is built
        // after setting it.
        App.vpnActive = true;
        settings = Robolectric.buildActivity(vpn_setting.class).setup().get();
        assertEquals(View.VISIBLE, settings.activeOverlayText.getVisibility());
    }

    @Test
    public void smartDnsLineShowsOffOrThePairAndRefreshesOnReturn() {
        ActivityController<vpn_setting> controller = Robolectric.buildActivity(vpn_setting.class).setup();
        // With no dns key saved the line shows OFF.
        assertEquals("OFF", controller.get().smartDnsText.getText().toString());
        prefs().edit().putString("dns", "1.1.1.1-1.0.0.1").commit();
        // Pause and resume alone make the line show the newly saved pair, so the text is refreshed
        // on resume and not only at creation.
        controller.pause().resume();
        assertEquals("1.1.1.1-1.0.0.1", controller.get().smartDnsText.getText().toString());
    }

    @Test
    public void smartDnsFillsFromTheSavedPairAndAPresetSavesAtOnce() {
        // The saved pair is one string with the two addresses joined by a hyphen; the screen
        // splits it at the hyphen into the two fields.
        prefs().edit().putString("dns", "9.9.9.9-149.112.112.112").commit();
        SmartDnsActivity dns = Robolectric.buildActivity(SmartDnsActivity.class).setup().get();
        // Gives the spinner's first selection callback time to run before the fields are checked.
        idleFor(100);
        // The prompt entry comes first and leaves the saved pair in place.
        assertEquals("Select a preset", dns.presetSpinner.getSelectedItem());
        assertEquals("9.9.9.9", dns.dns1Field.getText().toString());
        assertEquals("149.112.112.112", dns.dns2Field.getText().toString());
        // Index 0 is the prompt; picking the preset at index 2 fills both fields and saves the
        // pair at once, with no click on Save.
        dns.presetSpinner.setSelection(2);
        idleFor(100);
        assertEquals("1.1.1.1", dns.dns1Field.getText().toString());
        assertEquals("1.0.0.1", dns.dns2Field.getText().toString());
        assertEquals("1.1.1.1-1.0.0.1", AppPrefs.getDns(context));
        dns.backButton.performClick();
        assertTrue(dns.isFinishing());
    }

    @Test
    public void smartDnsSaveRefusesAnInvalidAddressAndClearEmptiesAll() {
        SmartDnsActivity dns = Robolectric.buildActivity(SmartDnsActivity.class).setup().get();
        dns.dns1Field.setText("8.8.8.8");
        // The second address has only three dotted parts, so Save is refused with a toast and
        // nothing is stored; getDns then reads empty.
        dns.dns2Field.setText("8.8.4");
        dns.saveButton.performClick();
        assertEquals("Enter valid IP address!", ShadowToast.getTextOfLatestToast());
        assertEquals("", AppPrefs.getDns(context));
        // A host name in the first field is refused too, even with a valid second address, so both
        // fields are validated.
        dns.dns1Field.setText("dns.example");
        dns.dns2Field.setText("8.8.4.4");
        dns.saveButton.performClick();
        assertEquals("", AppPrefs.getDns(context));
        dns.dns1Field.setText("8.8.8.8");
        dns.saveButton.performClick();
        // With both addresses valid the pair is stored as the first field, a hyphen, then the
        // second.
        assertEquals("8.8.8.8-8.8.4.4", AppPrefs.getDns(context));
        // Clear empties both fields and also removes the stored pair.
        dns.clearButton.performClick();
        assertEquals("", dns.dns1Field.getText().toString());
        assertEquals("", dns.dns2Field.getText().toString());
        assertEquals("", AppPrefs.getDns(context));
    }
}
