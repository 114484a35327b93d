/*
 * Drives HomeActivity under Robolectric against the local API server. Before each test, the
 * activity posts the sign-in form to /login, stores the raw answer as the server file, marks the
 * user signed in and registers a freshly created OpenVPNService's binder for the service intent.
 * Each test then calls open(), which builds the activity with the map animation cancelled and
 * waits for the loading animation to hide. From there the tests exercise the drawer list, pings,
 * server picks, the connect button, auto start, auth failure, the menu and back. A tunnel is
 * completed by building LaunchVPN from the intent the home screen started. Stops and remotes are
 * counted from lines in VpnStatus's log buffer, which the base class does not clear, so counts are
 * always compared with a value taken earlier in the same test.
 */
package com.alvino.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.util.Base64;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import app.model.ServerInfo;
import app.servers.AppPrefs;
import app.ui.handlers.ConnectionStatus;
import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.core.App;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends AppTestBase {
    /**
     * Kept so closeHome can run pause, stop and destroy; both fields stay null in a test that
     * never calls open().
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void storeServerList() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url("/login")).openConnection();
        c.setDoOutput(true);
        // setDoOutput makes HttpURLConnection send this form body as a POST.
        c.getOutputStream().write("email=demo%40example.com&user_pass=demo123".getBytes(StandardCharsets.UTF_8));
        // Whatever the login answers becomes the stored server list the drawer shows, so the four
        // servers the tests expect come from the server's reply.
        AppPrefs.writeServerFile(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        signIn();
        // The service binder, so stopping goes through OpenVPNService as on the device.
        Intent bind = new Intent(context, OpenVPNService.class).setAction("de.blinkt.openvpn.START_SERVICE");
        // Any bindService for the START_SERVICE intent now receives this service's binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(context, OpenVPNService.class),
                Robolectric.buildService(OpenVPNService.class, bind).create().get().onBind(bind));
    }

    @After
    public void closeHome() {
        // A test that tears the activity down itself sets home to null so this block is skipped.
        if (home != null) {
            // The status thread is interrupted before destroy; otherwise it would keep polling
            // into the next test.
            home.statusThread.interrupt();
            controller.pause().stop().destroy();
        }
    }

    private void open() throws Exception {
        // Robolectric plays the map's endless animation through once, 40 s of clock, which would
        // run the 1.5 s delays early: the test stops it before the first frame.
        ShadowChoreographer.setPaused(true);
        // Only create runs while the choreographer is paused, so the animation exists but has not
        // drawn a frame.
        controller = Robolectric.buildActivity(HomeActivity.class).create();
        home = controller.get();
        home.findViewById(R.id.mapImg).getAnimation().cancel();
        ShadowChoreographer.setPaused(false);
        idleFor(20); // the frame held while paused
        // The remaining lifecycle steps run only after the clock is safe from the animation.
        controller.start().postCreate(null).resume().visible();
        // Once the loading animation is gone, rows already carry ping values, which the first test
        // checks right after open().
        waitFor(() -> home.lottieAnimationView.getVisibility() == View.GONE);
    }

    /**
     * The row is a child position of the RecyclerView, which matches the list index only while
     * every row is laid out, as with four servers.
     */
    private TextView text(int row, int id) {
        return ((ViewGroup) home.recyclerView.getChildAt(row)).findViewById(id);
    }

    private String button() {
        return home.connectButton.getText().toString();
    }

    /**
     * The scan returns the index of the first server with that city, or -1 when none matches.
     */
    private int indexOf(String city) {
        for (ServerInfo s : home.servers) if (s.city.equals(city)) return home.servers.indexOf(s);
        return -1;
    }

    /** Opens the tunnel activity the app started, as the device would. */
    private void launchStartedVpn() {
        // getNextStartedActivity removes the intent from the queue, so each started activity can
        // be read once only.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LaunchVPN.class.getName(), next.getComponent().getClassName());
        // setup runs LaunchVPN's lifecycle, which is what actually starts the tunnel.
        Robolectric.buildActivity(LaunchVPN.class, next).setup();
    }

    @Test
    public void drawerListsStoredServersPingedAndSorted() throws Exception {
        open();
        ViewGroup toolbar = home.findViewById(R.id.toolbar);
        // The drawer toggle is found by type rather than by id, so every ImageButton in the
        // toolbar is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(home.drawer.isDrawerOpen(Gravity.START));
        assertEquals(4, home.recyclerView.getChildCount());
        for (int row = 0; row < 4; row++) {
            ServerInfo s = home.servers.get(row);
            assertEquals(s.country, text(row, R.id.tv_country).getText().toString());
            assertEquals(s.city, text(row, R.id.tv_city).getText().toString());
            assertEquals(s.pingMs + "ms", text(row, R.id.tv_ping).getText().toString());
            // Loopback pings are fast, so every row falls in the green range.
            assertEquals(Color.GREEN, text(row, R.id.tv_ping).getCurrentTextColor());
            // Rows must come in ascending ping order; equal pings are allowed.
            if (row > 0) assertTrue(home.servers.get(row - 1).pingMs <= s.pingMs);
        }
        // The sort button clears the pings and starts a new round, shown by the loading animation
        // and a null ping on the first server.
        home.findViewById(R.id.pingsort).performClick();
        assertEquals(View.VISIBLE, home.lottieAnimationView.getVisibility());
        assertNull(home.servers.get(0).pingMs);
        waitFor(() -> home.lottieAnimationView.getVisibility() == View.GONE);
        assertTrue(home.servers.stream().allMatch(s -> s.pingMs != null));
    }

    @Test
    public void answersSortTheListAndColourItsPingsByRange() throws Exception {
        open();
        // Loopback pings all read 0 ms: deliver distinct answers as the ping tasks would.
        String[] cities = {"New York", "Frankfurt", "Tokyo", "London"};
        // Sorted, these give Tokyo 79, London 80, Frankfurt 159 and New York 160. The colours then
        // fix the ranges: 79 is green, 80 through 159 is yellow, and 160 is red.
        int[] ms = {160, 159, 79, 80};
        for (int k = 0; k < 4; k++) {
            // PingTask is an inner class, so it is created through the activity instance.
            HomeActivity.PingTask task = home.new PingTask();
            // The index is looked up just before each answer, so an answer that re-sorts the list
            // cannot send a later ping to the wrong server.
            task.index = indexOf(cities[k]);
            // onPostExecute is called directly on the test thread, standing in for the background
            // ping.
            task.onPostExecute(ms[k]);
        }
        // idleFor(0) runs the work the answers posted, so the adapter redraws before the rows are
        // read.
        idleFor(0);
        String[] shown = new String[4];
        int[] colours = new int[4];
        for (int row = 0; row < 4; row++) {
            shown[row] = text(row, R.id.tv_city).getText() + " " + text(row, R.id.tv_ping).getText();
            colours[row] = text(row, R.id.tv_ping).getCurrentTextColor();
        }
        assertEquals("[Tokyo 79ms, London 80ms, Frankfurt 159ms, New York 160ms]", Arrays.toString(shown));
        assertEquals(Arrays.toString(new int[] {Color.GREEN, Color.YELLOW, Color.YELLOW, Color.RED}), Arrays.toString(colours));
    }

    @Test
    public void pickingAServerSavesShowsItAndConnectsAfterStoppingTheRunningTunnel() throws Exception {
        open();
        home.drawer.openDrawer(Gravity.START);
        int tokyo = indexOf("Tokyo");
        home.recyclerView.getChildAt(tokyo).performClick();
        View row = home.recyclerView.getChildAt(tokyo).findViewById(R.id.ll_item);
        // The picked row is highlighted white at alpha 50.
        assertEquals(Color.argb(50, 255, 255, 255), ((ColorDrawable) row.getBackground()).getColor());
        assertEquals("Tokyo", home.getSharedPreferences("connection_data", 0).getString("city", ""));
        assertEquals("Japan", ((TextView) home.findViewById(R.id.tv_country_home)).getText().toString());
        assertEquals("Tokyo", ((TextView) home.findViewById(R.id.tv_city_home)).getText().toString());
        assertEquals(R.drawable.jp_flag, shadowOf(home.tvImage.getDrawable()).getCreatedFromResId());
        assertFalse(home.drawer.isDrawerOpen(Gravity.START));
        // The flag is cleared once the status poller has handled the pick.
        waitFor(() -> !App.serverChanged);
        // The connect fires 1.5 s after the pick: nothing at 1400 ms, the launch 100 ms later.
        idleFor(1400);
        assertNull(shadowOf(home).getNextStartedActivity());
        idleFor(100);
        launchStartedVpn();
        waitFor(() -> button().equals("STOP VPN"));
        // The shown IP and the engine's last "Remote:" line both confirm that the picked server
        // was used.
        assertEquals("127.0.0.4", home.ipView.getText().toString());
        assertEquals("Remote: 127.0.0.4 port 1194", lastRemote());

        // Another pick stops the running tunnel first, then connects to the new server.
        int stops = stops();
        home.recyclerView.getChildAt(indexOf("London")).performClick();
        waitFor(() -> !App.serverChanged);
        // With a tunnel up, the pick makes the poller stop it: the state returns to 0, the active
        // flag clears and one "Stopping VPN" line is added.
        assertEquals(0, App.connectionState);
        assertFalse(App.vpnActive);
        assertEquals(stops + 1, stops());
        idleFor(1500);
        launchStartedVpn();
        waitFor(() -> button().equals("STOP VPN"));
        assertEquals("127.0.0.5", home.ipView.getText().toString());
        assertEquals("Remote: 127.0.0.5 port 1194", lastRemote());
    }

    @Test
    public void connectButtonGoesThroughItsStates() throws Exception {
        // The current server is stored before open so the home screen starts with Frankfurt
        // selected.
        saveServer("Frankfurt", "Germany", "de_flag", "127.0.0.3");
        open();
        int stops = stops();
        waitFor(() -> button().equals("START VPN") && home.statusView.getText().toString().equals("Disconnected"));
        home.connectButton.performClick();
        waitFor(() -> button().equals("Connecting") && home.statusView.getText().toString().equals("Connecting"));
        // The attempt may be cancelled once the countdown has run ten ticks.
        idleFor(10000);
        // After the countdown has advanced, the button offers Cancel. Pressing it stops the
        // attempt and adds one logged stop.
        waitFor(() -> button().equals("Cancel"));
        home.connectButton.performClick();
        waitFor(() -> button().equals("START VPN"));
        assertFalse(App.vpnActive);
        assertEquals(stops + 1, stops());
        // This discards the LaunchVPN intent left by the cancelled attempt, so the next
        // launchStartedVpn reads the new one.
        shadowOf(home).getNextStartedActivity();

        home.connectButton.performClick();
        launchStartedVpn();
        waitFor(() -> button().equals("STOP VPN"));
        assertEquals("Connected", home.statusView.getText().toString());
        assertEquals("127.0.0.3", home.ipView.getText().toString());
        assertEquals(ConnectionStatus.connectedMessage, home.bottomMessage.getText().toString());
        // The device reports the traffic.
        VpnStatus.updateByteCount(1536, 3 * 1024 * 1024 + 5);
        assertEquals("1.0 KB", home.downText.getText().toString());
        assertEquals("3.0 MB", home.upText.getText().toString());

        home.connectButton.performClick();
        // The stop is logged at once, within the click, before any idling.
        assertEquals(stops + 2, stops());
        waitFor(() -> button().equals("START VPN") && home.statusView.getText().toString().equals("Disconnected"));
        // On disconnect, the traffic and IP fields are cleared to empty text.
        assertEquals("", home.downText.getText().toString());
        assertEquals("", home.ipView.getText().toString());
    }

    @Test
    public void autoStartConnectsAfterItsDelay() throws Exception {
        saveServer("Tokyo", "Japan", "jp_flag", "127.0.0.4");
        // Auto start is read from AppPrefs' own preferences file, not from connection_data.
        context.getSharedPreferences(AppPrefs.prefsName, 0).edit().putBoolean("autoStart", true).commit();
        open();
        idleFor(1400);
        assertNull(shadowOf(home).getNextStartedActivity());
        idleFor(100);
        launchStartedVpn();
        assertEquals("Remote: 127.0.0.4 port 1194", lastRemote());
        waitFor(() -> button().equals("STOP VPN"));
    }

    @Test
    public void authFailureLogsOut() throws Exception {
        open();
        VpnStatus.updateStateString("AUTH_FAILED", "auth");
        // These checks run without idling, so the logout and finish happen inside the
        // updateStateString call.
        assertTrue(home.isFinishing());
        assertFalse(AppPrefs.isLoggedIn(context));
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuOpensSettingsAndBackClosesTheDrawerBeforeLeaving() throws Exception {
        open();
        shadowOf(home).clickMenuItem(R.id.actionSetting);
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.drawer.openDrawer(Gravity.START);
        // The first back only closes the open drawer; the second back finishes the activity.
        home.onBackPressed();
        assertFalse(home.drawer.isDrawerOpen(Gravity.START));
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void signedOutResumeOpensLoginAndPausesWithoutUnbinding() throws Exception {
        AppPrefs.saveLoginState(context, false);
        // With this flag, unbinding a connection that was never bound throws, so the pause below
        // fails if the signed-out screen unbinds anything.
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceShouldThrowIllegalArgument(true);
        open();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        controller.pause(); // nothing was bound, so nothing is unbound
        home.statusThread.interrupt();
        controller.stop().destroy();
        // The test tore the activity down itself, so home is cleared to make closeHome skip it.
        home = null;
    }

    private void saveServer(String city, String country, String flag, String ip) {
        // A minimal UDP client config whose remote is the given IP. It is stored Base64-encoded
        // under "file", with file_id taken from the city.
        String file = "client\ndev tun\nproto udp\nremote " + ip + " 1194\nnobind\n";
        context.getSharedPreferences("connection_data", 0).edit().putString("file_id", city)
                .putString("file", Base64.encodeToString(file.getBytes(), Base64.DEFAULT))
                .putString("city", city).putString("country", country).putString("image", flag).putString("ip", ip).commit();
    }

    /** The VPN log lines starting so: "Stopping VPN" comes from the bound service's stopVPN. */
    private static List<String> log(String start) {
        // Each log item is rendered with getString(null) and kept when it starts with the prefix.
        return Arrays.stream(VpnStatus.getlogbuffer()).map(i -> i.getString(null)).filter(l -> l.startsWith(start)).collect(Collectors.toList());
    }

    private static int stops() {
        return log("Stopping VPN").size();
    }

    private static String lastRemote() {
        // The latest matching line is returned; with no line at all, get(-1) throws.
        List<String> lines = log("Remote: ");
        return lines.get(lines.size() - 1);
    }
}
