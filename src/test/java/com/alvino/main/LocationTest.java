/*
 * Tests LocationActivity's Favourites and All sections, the heart and clear buttons, the search
 * fragment, ping sorting and the handoff of a picked server to MainActivity. Before each test it
 * writes the four SERVERS rows as a JSON server file with a success flag and a server array, each
 * row holding a minimal config whose remote is that server's IP. Favourites are a set of server
 * IPs, written under "favorites" in AppPrefs' preferences before the activity is built. The
 * helpers idle the main looper before reading list children, because the lists rebuild their rows
 * on the next loop.
 */
package com.alvino.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.location.SearchFragment;
import app.servers.AppPrefs;
import com.alvino.main.ServerList.LocationActivity;
import de.blinkt.openvpn.core.App;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LocationTest extends AppTestBase {
    // ID, City, Country, Flag, IP
    static final String[][] SERVERS = {
            {"1", "New York", "United States", "us_flag", "127.0.0.2"},
            {"2", "Frankfurt", "Germany", "de_flag", "127.0.0.3"},
            {"3", "Tokyo", "Japan", "jp_flag", "127.0.0.4"},
            {"4", "London", "United Kingdom", "uk_flag", "127.0.0.5"}};
    MainActivity main;

    @Before
    public void saveServerList() throws Exception {
        saveServers(SERVERS);
    }

    /**
     * Rows keep their argument order, which sets the order of the All section and of the search
     * list when no favourite or ping reorders them.
     */
    static void saveServers(String[]... servers) throws Exception {
        JSONArray list = new JSONArray();
        for (String[] s : servers) {
            // Each IP is used both in the server's config and as its favourite key, so IPs must be
            // distinct.
            list.put(new JSONObject().put("ID", s[0]).put("City", s[1]).put("Country", s[2]).put("Flag", s[3])
                    .put("IP", s[4]).put("File", "client\ndev tun\nremote " + s[4] + " 1194\n"));
        }
        AppPrefs.writeServerFile(new JSONObject().put("success", true).put("server", list).toString());
    }

    @After
    public void stopPoller() {
        if (main != null) main.connectThread.interrupt();
    }

    LocationActivity open(String... favourites) {
        // The favourites set is replaced each time; calling with no arguments stores an empty set.
        context.getSharedPreferences(AppPrefs.prefsName, 0).edit()
                .putStringSet("favorites", new HashSet<>(Arrays.asList(favourites))).commit();
        // setup runs create, start and resume, so the sections are built when this returns.
        return Robolectric.buildActivity(LocationActivity.class).setup().get();
    }

    static List<View> rows(ViewGroup list) {
        shadowOf(Looper.getMainLooper()).idle(); // lists rebuild their rows on the next loop
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /** The server rows of a section: 0 Favourites, 1 All. */
    static List<View> section(LocationActivity a, int i) {
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup sections = a.findViewById(R.id.rvAppList);
        // Each section is itself a row of rvAppList and holds its own childRecyclerView of
        // servers.
        return rows(sections.getChildAt(i).findViewById(R.id.childRecyclerView));
    }

    /**
     * Each city is followed by ';', so an empty section reads as "" and a single row as "City;".
     */
    static String cities(List<View> rows) {
        StringBuilder b = new StringBuilder();
        for (View row : rows) {
            b.append(((TextView) row.findViewById(R.id.tv_city)).getText()).append(';');
        }
        return b.toString();
    }

    static View row(List<View> rows, String city) {
        for (View row : rows) {
            if (((TextView) row.findViewById(R.id.tv_city)).getText().toString().equals(city)) return row;
        }
        // A missing city fails the test here rather than later with a null.
        throw new AssertionError("no row " + city);
    }

    static int drawableId(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void sectionsShowServersAndHeartMovesThemAndIsSaved() throws Exception {
        // Server "1" (New York) is stored as the current one. Its row gets the colorLightPrimary
        // background; other rows have no ColorDrawable.
        context.getSharedPreferences("connection_data", 0).edit().putString("id", "1").commit();
        LocationActivity a = open("127.0.0.3");
        assertEquals("Frankfurt;", cities(section(a, 0)));
        assertEquals("New York;Tokyo;London;", cities(section(a, 1)));
        View tokyo = row(section(a, 1), "Tokyo");
        assertEquals("Japan", ((TextView) tokyo.findViewById(R.id.tv_country)).getText().toString());
        assertEquals(R.drawable.jp_flag, drawableId(tokyo.findViewById(R.id.iv_flag)));
        assertEquals(android.R.drawable.btn_star_big_off, drawableId(tokyo.findViewById(R.id.heartBtn)));
        assertEquals(android.R.drawable.btn_star_big_on, drawableId(row(section(a, 0), "Frankfurt").findViewById(R.id.heartBtn)));
        assertEquals(context.getColor(R.color.colorLightPrimary), ((ColorDrawable) row(section(a, 1), "New York").getBackground()).getColor());
        assertFalse(tokyo.getBackground() instanceof ColorDrawable);

        // Hearting Tokyo appends it to the end of Favourites, removes it from All, and adds its IP
        // to the stored set.
        row(section(a, 1), "Tokyo").findViewById(R.id.heartBtn).performClick();
        assertEquals("Frankfurt;Tokyo;", cities(section(a, 0)));
        assertEquals("New York;London;", cities(section(a, 1)));
        assertEquals(new HashSet<>(Arrays.asList("127.0.0.3", "127.0.0.4")), AppPrefs.getFavorites(context));

        // Un-hearting Frankfurt appends it to the end of All, giving "New York;London;Frankfurt;",
        // not its place in the stored list.
        row(section(a, 0), "Frankfurt").findViewById(R.id.heartBtn).performClick();
        assertEquals("Tokyo;", cities(section(a, 0)));
        assertEquals("New York;London;Frankfurt;", cities(section(a, 1)));
        assertEquals(android.R.drawable.btn_star_big_off, drawableId(row(section(a, 1), "Frankfurt").findViewById(R.id.heartBtn)));
        assertEquals(new HashSet<>(Arrays.asList("127.0.0.4")), AppPrefs.getFavorites(context));
        // The preferences XML is read from disk, under shared_prefs in the data dir, to show that
        // the change was committed and not only held in memory.
        String stored = new String(Files.readAllBytes(
                new File(context.getDataDir(), "shared_prefs/" + AppPrefs.prefsName + ".xml").toPath()));
        // The file content is the failure message, so a failing run shows what was stored.
        assertTrue(stored, stored.contains("127.0.0.4") && !stored.contains("127.0.0.3"));
    }

    @Test
    public void clearFavouritesMovesAllBackAndEmptiesTheSet() throws Exception {
        LocationActivity a = open("127.0.0.3", "127.0.0.5");
        a.findViewById(R.id.clear_fav_btn).performClick();
        assertEquals("", cities(section(a, 0)));
        // Cleared favourites are appended after the servers already in All, in the order they had:
        // Frankfurt, then London.
        assertEquals("New York;Tokyo;Frankfurt;London;", cities(section(a, 1)));
        assertTrue(AppPrefs.getFavorites(context).isEmpty());
    }

    SearchFragment openSearch(LocationActivity a) {
        a.findViewById(R.id.search_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The looper is idled first so the fragment transaction has run; the frame id is used as
        // spelled in the layout.
        return (SearchFragment) a.getFragmentManager().findFragmentById(R.id.seach_frame);
    }

    static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Real down and up touch events go to the root view 5 px inside the view's corner.
            // Unlike performClick, a layer left on top would receive them instead.
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 5, at[1] + 5, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchFiltersByCountryOrCityIgnoringCase() {
        SearchFragment search = openSearch(open("127.0.0.3"));
        EditText box = search.rootView.findViewById(R.id.et_search_data);
        ViewGroup list = search.rootView.findViewById(R.id.childRecyclerView);
        // With Frankfurt a favourite, the search list shows it first, then the rest in stored
        // order.
        assertEquals("Frankfurt;New York;Tokyo;London;", cities(rows(list)));
        // The match is case-insensitive on country: "JAPAN" finds Tokyo. "on" matches only London,
        // as no other city or country contains it.
        box.setText("JAPAN");
        assertEquals("Tokyo;", cities(rows(list)));
        box.setText("on");
        assertEquals("London;", cities(rows(list)));
        box.setText("");
        assertEquals("Frankfurt;New York;Tokyo;London;", cities(rows(list)));
    }

    @Test
    public void reopenedSearchListsEveryServerAgain() {
        LocationActivity a = open();
        ((EditText) openSearch(a).rootView.findViewById(R.id.et_search_data)).setText("xyz");
        // Back closes the fragment that was filtering on "xyz". After reopening and clearing the
        // text, all four servers must show in stored order.
        a.onBackPressed();
        SearchFragment search = openSearch(a);
        ((EditText) search.rootView.findViewById(R.id.et_search_data)).setText("");
        assertEquals("New York;Frankfurt;Tokyo;London;", cities(rows(search.rootView.findViewById(R.id.childRecyclerView))));
    }

    @Test
    public void searchOnScreenSurvivesRotation() {
        org.robolectric.android.controller.ActivityController<LocationActivity> c =
                Robolectric.buildActivity(LocationActivity.class).setup();
        openSearch(c.get());
        // recreate rebuilds the activity; the search frame and the restored fragment's list must
        // come back.
        c.recreate();
        SearchFragment search = (SearchFragment) c.get().getFragmentManager().findFragmentById(R.id.seach_frame);
        assertEquals(View.VISIBLE, c.get().searchFrame.getVisibility());
        assertEquals("New York;Frankfurt;Tokyo;London;", cities(rows(search.rootView.findViewById(R.id.childRecyclerView))));
    }

    @Test
    public void backClosesSearchFirstThenReturnsNothingPicked() {
        LocationActivity a = open();
        // The fragment's own back button and the activity's back each remove the search fragment
        // without finishing the activity.
        openSearch(a).rootView.findViewById(R.id.frag_back_btn).performClick();
        assertNull(a.getFragmentManager().findFragmentById(R.id.seach_frame));
        openSearch(a);
        a.onBackPressed();
        assertNull(a.getFragmentManager().findFragmentById(R.id.seach_frame));
        a.findViewById(R.id.back_btn).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The default passed is true, so the test only passes if the activity set server_selected
        // to false explicitly.
        assertFalse(shadowOf(a).getResultIntent().getBooleanExtra("server_selected", true));
    }

    @Test
    public void listTakesTapsAgainAfterSearchCloses() {
        LocationActivity a = open();
        openSearch(a);
        a.onBackPressed();
        // The tap goes through touch dispatch, so it fails if the closed search still covers the
        // list.
        tap(row(section(a, 1), "Tokyo"));
        // The default here is false, so a real pick must set server_selected to true.
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("server_selected", false));
    }

    @Test
    public void pickSavesServerAndMainActivityShowsIt() {
        signIn();
        context.getSharedPreferences("connection_data", 0).edit().putString("id", "1").commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.location_btn).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        // LocationActivity is built from the intent MainActivity started, so its result can be fed
        // back.
        LocationActivity a = Robolectric.buildActivity(LocationActivity.class, started).setup().get();
        row(section(a, 1), "Tokyo").performClick();
        assertTrue(App.serverChanged); // MainActivity's poller stops a running tunnel on it
        assertFalse(a.isFinishing());
        // The activity finishes only after a delay; it is still open at first and finishing by 500
        // ms.
        idleFor(500);
        assertTrue(a.isFinishing());

        SharedPreferences saved = context.getSharedPreferences("connection_data", 0);
        assertEquals("3", saved.getString("id", null));
        assertEquals("Japan", saved.getString("country", null));
        assertEquals("jp_flag", saved.getString("image", null));
        assertEquals("127.0.0.4", saved.getString("ip", null));
        // The stored config is the picked server's File field, Base64-encoded.
        assertEquals("client\ndev tun\nremote 127.0.0.4 1194\n", new String(Base64.decode(saved.getString("file", ""), Base64.DEFAULT)));

        // This hands LocationActivity's result to MainActivity as onActivityResult.
        shadowOf(main).receiveResult(started, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        assertEquals("Tokyo, Japan", main.countryText.getText().toString());
        Bitmap jp = BitmapFactory.decodeResource(context.getResources(), R.drawable.jp_flag);
        Bitmap shown = ((BitmapDrawable) main.flagImage.getDrawable()).getBitmap();
        // The shown flag must match, pixel for pixel, the 60 × 38 region of jp_flag starting at x
        // 2, y 14.
        assertTrue(Bitmap.createBitmap(jp, 2, 14, 60, 38).sameAs(shown));
    }

    @Test
    public void pickIsRefusedWhileTunnelIsUp() {
        // With the tunnel marked active, a pick shows a toast and changes nothing: no finish, no
        // flag, no saved id.
        App.vpnActive = true;
        LocationActivity a = open();
        row(section(a, 1), "Tokyo").performClick();
        idleFor(500);
        assertEquals("Cannot change servers when VPN is active!", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertFalse(App.serverChanged);
        assertNull(context.getSharedPreferences("connection_data", 0).getString("id", null));
    }

    @Test
    public void sortByPingOrdersBothSectionsAndSearchAndIgnoresASecondTap() throws Exception {
        // Ping refuses broadcast addresses at once, so these two servers come back as 999 ms.
        String[] atlantis = {"5", "Atlantis", "Nowhere", "us_flag", "255.255.255.255"};
        String[] mu = {"6", "Mu", "Nowhere", "us_flag", "127.255.255.255"};
        saveServers(atlantis, mu, SERVERS[0], SERVERS[1], SERVERS[2], SERVERS[3]);
        // The pings wait in a queue, so the second tap lands while the first round runs.
        List<Runnable> pings = new ArrayList<>();
        // AsyncTask executions are collected in the list, so the test decides when each ping runs.
        ShadowPausedAsyncTask.overrideExecutor(pings::add);
        LocationActivity a = open("255.255.255.255", "127.0.0.3");
        TextView button = a.findViewById(R.id.clrPingBtn);
        button.performClick();
        assertEquals("Pinging", button.getText().toString());
        // One ping task is queued per server, six in all.
        assertEquals(6, pings.size());
        pings.remove(0).run();
        button.performClick();
        // After one ping has run, the second tap queues nothing: five remain.
        assertEquals(5, pings.size());
        while (!pings.isEmpty()) pings.remove(0).run();
        // Idling delivers the onPostExecute results, after which the button label returns.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Sort By Ping", button.getText().toString());
        // Localhost answers in about 0 ms; only the order of the 999 ms servers is certain.
        assertEquals("Frankfurt;Atlantis;", cities(section(a, 0)));
        assertTrue(cities(section(a, 1)).endsWith(";Mu;"));
        assertEquals("999ms", ((TextView) row(section(a, 1), "Mu").findViewById(R.id.tv_ping)).getText().toString());
        ViewGroup search = openSearch(a).rootView.findViewById(R.id.childRecyclerView);
        assertEquals(6, rows(search).size());
        // The search list holds all six servers in ping order, with the two 999 ms servers last,
        // Atlantis before Mu as in the stored list.
        assertTrue(cities(rows(search)).endsWith(";Atlantis;Mu;"));
    }
}
