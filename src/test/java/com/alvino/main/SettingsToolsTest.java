/*
 * Tests the allowed-apps screen, the speed test screen and ThemeOverlayUtils.applyThemeOverlay
 * under Robolectric. For the apps screen, openApps installs three packages into the shadow package
 * manager, opens the activity and waits for its adapter, so each of those tests starts from the
 * same list. The rows helper reads the list view's children back as ticked or unticked, and the
 * row helper finds one package's row. Ticks are checked against AppPrefs.getAllowed and the
 * preferences XML on disk. The theme tests build attribute sets by hand and compare the foreground
 * colour that each returned context resolves.
 */
package com.alvino.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvino.main.Settings.AllowedVpnApps;
import com.alvino.main.Settings.SpeedTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.servers.AppPrefs;
import app.theme.ThemeOverlayUtils;

/** The allowed-apps screen, the speed test and the theme overlay helper. */
@RunWith(RobolectricTestRunner.class)
public class SettingsToolsTest extends AppTestBase {

    /**
     * Registers a package that requests exactly the given permissions; the apps screen shows only
     * packages asking for INTERNET, so this list decides whether a row appears. The label goes in
     * nonLocalizedLabel, so no resource lookup is needed.
     */
    void install(String pkg, String label, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.requestedPermissions = permissions;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    AllowedVpnApps openApps() throws InterruptedException {
        install("org.zeta.mail", "Zeta Mail", "android.permission.INTERNET");
        // Asks only for VIBRATE, so it must be filtered out of the list.
        install("org.offline.notes", "Notes", "android.permission.VIBRATE");
        // The lower-case label tests the sort: a case-sensitive compare would put it after "Zeta
        // Mail", since 'a' is 97 and 'Z' is 90.
        install("com.alpha.browser", "alpha Browser", "android.permission.CAMERA", "android.permission.INTERNET");
        AllowedVpnApps apps = Robolectric.buildActivity(AllowedVpnApps.class).setup().get();
        // The adapter is assigned asynchronously, so the test waits for it and then idles so the
        // rows get laid out.
        waitFor(() -> apps.appAdapter != null);
        idleFor(100);
        return apps;
    }

    /** The rows the list shows: package names whose box is ticked, as "pkg+" or "pkg-". */
    static List<String> rows(AllowedVpnApps apps) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < apps.appListView.getChildCount(); i++) {
            android.view.View row = apps.appListView.getChildAt(i);
            String pkg = ((TextView) row.findViewById(R.id.app_package)).getText().toString();
            // Rows of any other packages present in the package manager are skipped, so only the
            // installed internet apps are compared.
            if (pkg.startsWith("org.") || pkg.startsWith("com.alpha")) {
                rows.add(pkg + (((CheckBox) row.findViewById(R.id.chkbox)).isChecked() ? "+" : "-"));
            }
        }
        return rows;
    }

    static android.view.View row(AllowedVpnApps apps, String pkg) {
        // Uses the package's index in appList as the child index in the list view, so it relies on
        // every row being laid out with none scrolled away.
        for (int i = 0; i < apps.appList.size(); i++) {
            if (apps.appList.get(i).packageName.equals(pkg)) return apps.appListView.getChildAt(i);
        }
        // Fails with the package name when the app is not in appList.
        throw new AssertionError(pkg);
    }

    @Test
    public void allowedAppsListsInternetAppsByLabelWithIconAndPackage() throws InterruptedException {
        AllowedVpnApps apps = openApps();
        // Notes is missing because it lacks INTERNET, and both shown rows start unticked when
        // nothing is saved.
        assertEquals(Arrays.asList("com.alpha.browser-", "org.zeta.mail-"), rows(apps));
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < apps.appListView.getChildCount(); i++) {
            labels.add(((TextView) apps.appListView.getChildAt(i).findViewById(R.id.list_app_name)).getText().toString());
            assertNotNull(((ImageView) apps.appListView.getChildAt(i).findViewById(R.id.app_icon)).getDrawable());
        }
        // Confirms the case-insensitive order: "alpha Browser" sorts before "Zeta Mail".
        assertTrue(labels.indexOf("alpha Browser") < labels.indexOf("Zeta Mail"));
        assertFalse(labels.contains("Notes"));
    }

    @Test
    public void tickingARowOrItsBoxAddsAndUntickingRemoves() throws InterruptedException, IOException {
        AllowedVpnApps apps = openApps();
        // Clicking the whole row and clicking just its checkbox both toggle the package in the
        // allowed set.
        row(apps, "com.alpha.browser").performClick();
        row(apps, "org.zeta.mail").findViewById(R.id.chkbox).performClick();
        assertEquals(new HashSet<>(Arrays.asList("com.alpha.browser", "org.zeta.mail")), AppPrefs.getAllowed(context));
        row(apps, "com.alpha.browser").findViewById(R.id.chkbox).performClick();
        assertEquals(new HashSet<>(Arrays.asList("org.zeta.mail")), AppPrefs.getAllowed(context));
        // Reads the preferences XML from disk, so the removal is checked in the written file as
        // well as through AppPrefs.
        String stored = new String(Files.readAllBytes(
                new File(context.getDataDir(), "shared_prefs/" + AppPrefs.prefsName + ".xml").toPath()));
        assertTrue(stored, stored.contains("org.zeta.mail") && !stored.contains("com.alpha.browser"));
        // The rows drawn again show what is saved.
        apps.appListView.invalidateViews();
        idleFor(100);
        assertEquals(Arrays.asList("com.alpha.browser-", "org.zeta.mail+"), rows(apps));
    }

    @Test
    public void clearListEmptiesTheSetAndUnticksEveryRow() throws InterruptedException {
        // One package is saved before the screen opens, so its row must start ticked.
        context.getSharedPreferences(AppPrefs.prefsName, 0).edit()
                .putStringSet("allowed", new HashSet<>(Arrays.asList("org.zeta.mail"))).commit();
        AllowedVpnApps apps = openApps();
        assertEquals(Arrays.asList("com.alpha.browser-", "org.zeta.mail+"), rows(apps));
        // A tick made in this session is added before Clear, to check that Clear removes it as
        // well as the seeded one.
        row(apps, "com.alpha.browser").findViewById(R.id.chkbox).performClick();
        apps.clearListButton.performClick();
        idleFor(100);
        assertEquals(new HashSet<>(), AppPrefs.getAllowed(context));
        assertEquals(Arrays.asList("com.alpha.browser-", "org.zeta.mail-"), rows(apps));
    }

    @Test
    public void allowSelectedSwitchSavesAndSaysWhatTheTickedAppsDo() throws InterruptedException {
        AllowedVpnApps apps = openApps();
        // With nothing saved the switch is on and ticked apps bypass the tunnel; turning it off
        // saves false and flips the meaning to only ticked apps using it.
        assertTrue(apps.bypassSwitch.isChecked());
        assertEquals("Selected apps will bypass VPN", apps.statusText.getText().toString());
        apps.bypassSwitch.performClick();
        assertFalse(AppPrefs.isAllowSelected(context));
        assertEquals("Only selected apps will use VPN", apps.statusText.getText().toString());
        // A fresh activity loads the saved off state, so both the switch and its text survive a
        // restart.
        apps = Robolectric.buildActivity(AllowedVpnApps.class).setup().get();
        assertFalse(apps.bypassSwitch.isChecked());
        assertEquals("Only selected apps will use VPN", apps.statusText.getText().toString());
    }

    @Test
    public void speedTestShowsTheCallersIpAndTheDownloadSpeed() throws InterruptedException {
        SpeedTestActivity speed = Robolectric.buildActivity(SpeedTestActivity.class).setup().get();
        // The IP text fills in asynchronously; the expected value is the loopback address, as seen
        // by the test server.
        waitFor(() -> speed.ipText.getText().toString().equals("127.0.0.1"));
        String label = speed.testButton.getText().toString();
        // A maximum of 1 is below any real speed, so the first progress report has to raise it,
        // which the check after that report relies on.
        speed.speedometer.setMaxSpeed(1);
        speed.testButton.performClick();
        // The label changes as soon as the button is clicked, before any data arrives.
        assertEquals("Testing...", speed.testButton.getText().toString());
        // Each progress report moves the gauge and doubles its maximum while the speed passes it.
        waitFor(() -> speed.downloadText.getText().toString().startsWith("Download speed - "));
        assertTrue(speed.speedometer.getSpeed() > 0 && speed.speedometer.getMaxSpeed() > 1);
        waitFor(() -> speed.downloadText.getText().toString().startsWith("Download speed: "));
        // The final text is a decimal number with the unit B/s, KB/s or MB/s.
        assertTrue(speed.downloadText.getText().toString().matches("Download speed: [0-9.]+ [KM]?B/s"));
        // The label read before the click is back once the test ends.
        assertEquals(label, speed.testButton.getText().toString());
    }

    /**
     * Resolves colorForeground through the context's theme, following references, and returns the
     * colour as an ARGB int.
     */
    static int foreground(Context themed) {
        TypedValue value = new TypedValue();
        themed.getTheme().resolveAttribute(android.R.attr.colorForeground, value, true);
        return value.data;
    }

    @Test
    public void themeOverlayWrapsTheContextWithTheViewsThemeOnTop() {
        // With only materialThemeOverlay set, the helper wraps the context in an appcompat
        // ContextThemeWrapper carrying that overlay's style id.
        AttributeSet overlayOnly = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@android:style/ThemeOverlay.Material.Dark").build();
        Context dark = ThemeOverlayUtils.applyThemeOverlay(context, overlayOnly, 0, 0);
        assertEquals(android.R.style.ThemeOverlay_Material_Dark,
                ((androidx.appcompat.view.ContextThemeWrapper) dark).getThemeResId());
        // The dark overlay resolves to an opaque white foreground.
        assertEquals(0xffffffff, foreground(dark));
        AttributeSet withTheme = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@android:style/ThemeOverlay.Material.Dark")
                .addAttribute(android.R.attr.theme, "@android:style/ThemeOverlay.Material.Light").build();
        assertEquals(0xff000000, foreground(ThemeOverlayUtils.applyThemeOverlay(context, withTheme, 0, 0)));
        AttributeSet appTheme = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@android:style/ThemeOverlay.Material.Dark")
                .addAttribute(R.attr.theme, "@android:style/ThemeOverlay.Material.Light").build();
        assertEquals(0xff000000, foreground(ThemeOverlayUtils.applyThemeOverlay(context, appTheme, 0, 0)));
    }

    @Test
    public void themeOverlayLeavesTheContextWithoutOrAlreadyWithTheOverlay() {
        // With no overlay attribute the helper returns the same context object, not a wrapper.
        assertSame(context, ThemeOverlayUtils.applyThemeOverlay(context, Robolectric.buildAttributeSet().build(), 0, 0));
        AttributeSet overlay = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@android:style/ThemeOverlay.Material.Dark").build();
        Context dark = ThemeOverlayUtils.applyThemeOverlay(context, overlay, 0, 0);
        // A context already wrapped with this overlay comes back unchanged, so repeated calls do
        // not stack overlays.
        assertSame(dark, ThemeOverlayUtils.applyThemeOverlay(dark, overlay, 0, 0));
    }
}
