/*
 * Tests MainActivity's connect flow with OpenVPNService's binder registered for the service intent
 * and LaunchVPN built by hand. openMain signs in, optionally stores New York as the current
 * server, registers the binder and builds the activity. clickStart presses connect and looks up
 * the profile named by the UUID in the LaunchVPN intent, so tests can inspect the VpnProfile the
 * app built from preferences. launch then brings the tunnel to "Connected". stopMain interrupts
 * the connect thread and tears the activity down unless it is already finishing.
 */
package com.alvino.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashSet;

import app.servers.AppPrefs;
import app.ui.handlers.ConnectionStatus;
import com.alvino.main.ServerList.LocationActivity;
import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestBase {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /** Saves New York (server "1") as the sign-in does, then opens the main screen bound to the stand-in. */
    private void openMain(boolean withServer) {
        signIn();
        if (withServer) {
            // A minimal UDP client config whose remote is New York's IP; it is stored
            // Base64-encoded under "file".
            String ovpn = "client\ndev tun\nproto udp\nremote 127.0.0.2 1194\nnobind\n";
            context.getSharedPreferences("connection_data", 0).edit().putString("id", "1").putString("file_id", "1")
                    .putString("file", Base64.encodeToString(ovpn.getBytes(), Base64.DEFAULT))
                    .putString("city", "New York").putString("country", "United States")
                    .putString("image", "us_flag").putString("ip", "127.0.0.2").commit();
        }
        // bindService for this intent receives the binder of a freshly created OpenVPNService.
        Intent bind = new Intent(context, OpenVPNService.class).setAction("de.blinkt.openvpn.START_SERVICE");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(context, OpenVPNService.class),
                Robolectric.buildService(OpenVPNService.class, bind).create().get().onBind(bind));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Idling lets the work posted during setup run, so the first asserts see the loaded
        // server.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private VpnProfile clickStart() {
        main.connectButton.performClick();
        // The LaunchVPN intent is consumed here; a test that clicks again must read the next one.
        Intent launch = shadowOf(main).getNextStartedActivity();
        assertEquals(LaunchVPN.class.getName(), launch.getComponent().getClassName());
        // The profile is fetched from ProfileManager by the UUID extra, so it is the stored
        // profile that LaunchVPN would start.
        return ProfileManager.get(context, launch.getStringExtra("de.blinkt.openvpn.shortcutProfileUUID"));
    }

    private void launch(VpnProfile profile) throws Exception {
        // A fresh intent carrying only the profile UUID is built, so a profile from any earlier
        // click can be launched.
        Intent i = new Intent(context, LaunchVPN.class).putExtra("de.blinkt.openvpn.shortcutProfileUUID", profile.getUUID().toString());
        Robolectric.buildActivity(LaunchVPN.class, i).setup();
        waitFor(() -> main.statusText.getText().toString().equals("Connected"));
    }

    private void waitForText(android.widget.TextView view, String text) throws Exception {
        waitFor(() -> view.getText().toString().equals(text));
    }

    @After
    public void stopMain() {
        if (main != null) {
            main.connectThread.interrupt();
            // Tests whose activity already finished were torn down in the test, so only the
            // interrupt runs for them.
            if (!main.isFinishing()) controller.pause().stop().destroy();
        }
    }

    @Test
    public void startConnectsAndStopDisconnectsThroughTheStandIn() throws Exception {
        openMain(true);
        assertEquals("New York, United States", main.countryText.getText().toString());
        for (ImageView flag : new ImageView[] {main.flagImage, main.secondaryFlagImage}) {
            // Both flag images hold bitmaps scaled to 60 × 38.
            assertEquals(60, ((BitmapDrawable) flag.getDrawable()).getBitmap().getWidth());
            assertEquals(38, ((BitmapDrawable) flag.getDrawable()).getBitmap().getHeight());
        }
        waitForText(main.buttonText, "Start");
        long before = context.getSharedPreferences("daily_usage", 0).getLong("total_connections", 0);
        VpnProfile profile = clickStart();
        // Each start adds exactly one to total_connections in the daily_usage preferences.
        assertEquals(before + 1, context.getSharedPreferences("daily_usage", 0).getLong("total_connections", 0));
        assertEquals("127.0.0.2", profile.mServerName);
        // The profile's credentials come from the sign-in that openMain performed.
        assertEquals("demo@example.com", profile.mUsername);
        assertEquals("demo123", profile.mPassword);
        VpnStatus.updateStateString("WAIT", "Waiting for server reply");
        waitForText(main.statusText, "Connecting");
        // The bottom message shows the state name and its message joined by ": ".
        waitForText(main.bottomMessageText, "WAIT: Waiting for server reply");

        launch(profile);
        assertEquals("127.0.0.2", main.ipText.getText().toString());
        waitForText(main.buttonText, "Stop");
        assertEquals(ConnectionStatus.connectedMessage, main.bottomMessageText.getText().toString());
        // The first count feeds downText: 3 × 1024 × 1024 + 10 bytes shows as "3.0 MB", and 2048
        // as "2.0 KB".
        VpnStatus.updateByteCount(3 * 1024 * 1024 + 10, 2048);
        assertEquals("3.0 MB", main.downText.getText().toString());
        assertEquals("2.0 KB", main.upText.getText().toString());

        main.connectButton.performClick();
        waitForText(main.statusText, "Disconnected");
        waitForText(main.buttonText, "Start");
        // After the stop, the last clean log message begins with the NOPROCESS state.
        assertEquals("NOPROCESS", VpnStatus.getLastCleanLogMessage(context).split(":")[0]);
    }

    @Test
    public void afterLogoutFromTheAccountScreenOneTapOnStartConnects() throws Exception {
        openMain(true);
        launch(clickStart());
        main.settingButton.performClick();
        Intent account = shadowOf(main).getNextStartedActivity();
        // The main screen is paused and stopped before the settings screen starts, as when one
        // activity covers another.
        controller.pause().stop();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, account).setup().get();
        settings.logoutButton.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        main.connectThread.interrupt();
        controller.destroy();
        // A new main screen after signing in again must launch on the first click; clickStart's
        // assert checks this.
        openMain(true); // signed in again
        clickStart();
    }

    @Test
    public void dnsAdBlockerIpv6AndAllowedAppsReachTheProfile() throws Exception {
        openMain(true);
        context.getSharedPreferences(AppPrefs.prefsName, 0).edit().putBoolean("ad_blocker", true)
                .putStringSet("allowed", new HashSet<>(Collections.singleton("org.example.mail")))
                .putBoolean("allow_selected", false).commit();
        VpnProfile profile = clickStart();
        assertEquals("94.140.14.14", profile.mDNS1);
        // With ipv6_leak unset, the profile carries the 2000::/3 IPv6 route.
        assertEquals("2000::/3", profile.mCustomRoutesv6);
        assertEquals(Collections.singleton("org.example.mail"), profile.mAllowedAppsVpn);
        assertFalse(profile.mAllowedAppsVpnAreDisallowed);
        launch(profile);
        // The tunnel is stopped so the next clickStart builds a new profile from the changed
        // preferences.
        main.connectButton.performClick();
        waitForText(main.statusText, "Disconnected");

        // A saved Smart DNS pair wins over the ad blocker; IPv6 off drops the route.
        context.getSharedPreferences(AppPrefs.prefsName, 0).edit().putString("dns", "1.1.1.1-8.8.8.8")
                .putBoolean("ipv6_leak", false).commit();
        profile = clickStart();
        assertEquals("8.8.8.8", profile.mDNS1);
        assertEquals("1.1.1.1", profile.mDNS2);
        assertEquals("", profile.mCustomRoutesv6);
    }

    @Test
    public void pauseUnbindsOnlyTheServiceThatResumeBound() {
        openMain(true);
        controller.pause();
        // The ServiceConnection bound in resume is the one unbound in pause.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().contains(main.serviceConnection));
        main.connectThread.interrupt();
        controller.stop().destroy();
        // Signed out, resume opens the login screen without binding; an unbind would throw.
        AppPrefs.saveLoginState(context, false);
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceShouldThrowIllegalArgument(true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Pausing the signed-out screen must not unbind, or the flag set above makes it throw.
        controller.pause();
    }

    @Test
    public void startWithoutAServerAsksForOne() throws Exception {
        openMain(false);
        main.connectButton.performClick();
        assertEquals("Please select a server first!", ShadowToast.getTextOfLatestToast());
        // Without a stored server, nothing is started and a toast asks for one.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void autoStartConnectsAfterItsDelay() throws Exception {
        context.getSharedPreferences(AppPrefs.prefsName, 0).edit().putBoolean("autoStart", true).commit();
        openMain(true);
        // The connect is started 1.5 s after the screen opens: nothing at 1400 ms, LaunchVPN 100
        // ms later.
        idleFor(1400);
        assertNull(shadowOf(main).getNextStartedActivity());
        idleFor(100);
        assertEquals(LaunchVPN.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void countdownAbortsAnAttemptThatNeverConnects() throws Exception {
        openMain(true);
        clickStart();
        // The attempt is still connecting at 27 s of clock and given up by 28 s, returning to
        // Start.
        idleFor(27000);
        waitForText(main.statusText, "Connecting");
        idleFor(1000);
        waitForText(main.statusText, "Disconnected");
        waitForText(main.buttonText, "Start");
    }

    @Test
    public void authFailedLogsOutKeepingCredentialsOnlyWithRemember() throws Exception {
        for (boolean remember : new boolean[] {true, false}) {
            openMain(true);
            // remember is written after openMain, so each iteration checks how it affects the
            // logout.
            context.getSharedPreferences(AppPrefs.prefsName, 0).edit().putBoolean("remember", remember).commit();
            VpnStatus.updateStateString("AUTH_FAILED", "");
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertTrue(main.isFinishing());
            assertFalse(AppPrefs.isLoggedIn(context));
            // After AUTH_FAILED, the username is kept only when remember is true and is otherwise
            // cleared to "".
            assertEquals(remember ? "demo@example.com" : "", AppPrefs.getUsername(context));
            main.connectThread.interrupt();
            controller.pause().stop().destroy();
        }
        // Every iteration tore down its own activity, so stopMain is told to skip.
        main = null;
    }

    @Test
    public void buttonsOpenLocationSettingsAndLog() throws Exception {
        openMain(true);
        main.locationButton.performClick();
        Intent location = shadowOf(main).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), location.getComponent().getClassName());
        // The location screen is started for a result with request code 101.
        assertEquals(101, shadowOf(main).getNextStartedActivityForResult().requestCode);
        main.settingButton.performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ViewGroup root = (ViewGroup) main.connectButton.getParent();
        // The log button is found as the last child of the connect button's parent.
        root.getChildAt(root.getChildCount() - 1).performClick();
        assertEquals(LogActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logScreenShowsLiveLinesCopiesAndCloses() {
        VpnStatus.logInfo("Remote: 127.0.0.9 port 1194");
        ActivityController<LogActivity> logController = Robolectric.buildActivity(LogActivity.class).setup();
        LogActivity log = logController.get();
        // A line logged before the screen opens is shown, each line preceded by a newline.
        assertTrue(log.logView.getText().toString().contains("\nRemote: 127.0.0.9 port 1194"));
        VpnStatus.logInfo("Live line while open");
        assertTrue(log.logView.getText().toString().endsWith("\nLive line while open"));
        // The view is cleared so the next line must show as the whole text, even though the stored
        // position is past its end.
        log.logView.setText("");
        VpnStatus.logInfo("ok"); // shorter than the cursor's place
        assertEquals("\nok", log.logView.getText().toString());
        log.copyB.performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the view's whole text on the clipboard and shows a toast.
        assertEquals(log.logView.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard!", ShadowToast.getTextOfLatestToast());
        log.btnBack.performClick();
        assertTrue(log.isFinishing());
        logController.pause().stop().destroy();
    }
}
