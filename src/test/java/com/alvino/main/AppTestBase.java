package com.alvino.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import app.servers.AppPrefs;
import de.blinkt.openvpn.core.App;
import de.blinkt.openvpn.core.VpnStatus;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;

/**
 * Starts the stand-in API server, points AppPrefs at it and resets the app's connection state.
 */
public abstract class AppTestBase {
    public ApiServer server;
    public Context context;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        context = RuntimeEnvironment.getApplication();
        // All three URLs point at the local server, so no test request leaves the machine.
        AppPrefs.loginUrl = server.url("/login");
        AppPrefs.ipLookupUrl = server.url("/ip");
        AppPrefs.speedTestUrl = server.url("/speedtest");
        AppPrefs.appDataDir = context.getFilesDir().getAbsolutePath();
        // App's fields are static and survive between tests in one JVM, so they are reset by hand.
        App.vpnActive = false;
        App.connectionState = 0;
        App.serverChanged = false;
        App.countdown = 0;
        // The engine's state outlives a test in this JVM: start each one with no tunnel, as a new process.
        VpnStatus.updateStateString("NOPROCESS", "");
        VpnStatus.updateByteCount(0, 0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, letting background threads post back. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The limit is 20 s of wall clock. Each pass sleeps 20 ms for background threads, then
        // runs whatever they posted to the main looper.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static void idleFor(long millis) {
        // Advances the main looper's clock by millis and runs what falls due. No real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public void signIn() {
        // Stored as a signed-in user, so the screens do not send the test to login.
        AppPrefs.saveLoginState(context, true);
        AppPrefs.saveUsername(context, "demo@example.com");
        AppPrefs.savePassword(context, "demo123");
    }
}
