/*
 * Runs the sign-in and splash screens against the test server: an accepted sign-in, a refused one,
 * a failed request, empty fields, no network, and the splash signing a saved account in again.
 * typeAndLogin fills both fields and clicks the login button. startedClass looks at the next
 * started activity without removing it, so waitFor can poll it and the test can then assert on the
 * same intent. Outcomes are read from the spinner's visibility, toasts, AppPrefs values and the
 * stored server list.
 */
package com.alvino.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;

import app.servers.AppPrefs;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppTestBase {

    LoginActivity typeAndLogin(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.emailField.setText(email);
        login.passwordField.setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    static String startedClass(android.app.Activity activity) {
        // Peeks instead of popping, so repeated calls see the same intent; null means nothing has
        // been started yet.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void acceptedSignInSavesTheAccountStoresTheListAndOpensMain() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Remember is turned off first to check that this choice is saved while the credentials
        // are still stored.
        login.rememberCheckBox.setChecked(false);
        login.emailField.setText("demo@example.com");
        login.passwordField.setText("demo123");
        login.findViewById(R.id.btnLogin).performClick();
        // The loading animation shows as soon as the request goes out, before any reply.
        assertEquals(View.VISIBLE, login.loadingAnimation.getVisibility());
        waitFor(() -> startedClass(login) != null);

        assertEquals(MainActivity.class.getName(), startedClass(login));
        assertTrue(login.isFinishing());
        assertTrue(AppPrefs.isLoggedIn(context));
        assertEquals("demo@example.com", AppPrefs.getUsername(context));
        assertEquals("demo123", AppPrefs.getPassword(context));
        assertFalse(AppPrefs.isRemember(context));
        SharedPreferences prefs = context.getSharedPreferences(AppPrefs.prefsName, Context.MODE_PRIVATE);
        assertEquals("2027-12-31", prefs.getString("expiry", ""));
        // The server list from the sign-in reply is written to the server file; this reply holds
        // four servers.
        assertEquals(4, new JSONObject(AppPrefs.readServerFile()).getJSONArray("server").length());
        // The random draw saves one server of the list.
        String id = context.getSharedPreferences("connection_data", 0).getString("id", "0");
        // The id lives in the separate connection_data preferences; with four servers any id from
        // 1 to 4 passes, which allows for the random pick.
        assertTrue(id, id.matches("[1-4]"));
    }

    @Test
    public void refusedSignInHidesTheSpinnerAndShowsTheServersMessage() throws Exception {
        LoginActivity login = typeAndLogin("demo@example.com", "wrong");
        // The wait ends only once the refusal has been handled and its message toasted.
        waitFor(() -> "Invalid email or password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.INVISIBLE, login.loadingAnimation.getVisibility());
        assertFalse(AppPrefs.isLoggedIn(context));
        assertNull(startedClass(login));
    }

    @Test
    public void failedRequestHidesTheSpinnerAndSaysSo() throws Exception {
        // Points login at a path the test server does not serve, so the request fails instead of
        // being refused.
        AppPrefs.loginUrl = server.url("/missing");
        LoginActivity login = typeAndLogin("demo@example.com", "demo123");
        waitFor(() -> login.loadingAnimation.getVisibility() == View.INVISIBLE);
        assertEquals("Login failed, please try again", ShadowToast.getTextOfLatestToast());
        assertNull(startedClass(login));

        // The splash screen's sign-in uses the same broken URL; it hides its animation and adds a
        // second toast.
        signIn();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleFor(1000);
        waitFor(() -> splash.lottieView.getVisibility() == View.INVISIBLE);
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void emptyFieldsAreFlaggedAndNoNetworkSendsNothing() {
        String required = context.getString(R.string.error_field_required);
        LoginActivity login = typeAndLogin("", "");
        // With both fields empty only the email is flagged, so validation stops at the first empty
        // field.
        assertEquals(required, login.emailField.getError().toString());
        assertNull(login.passwordField.getError());

        login = typeAndLogin("demo@example.com", "");
        assertNull(login.emailField.getError());
        assertEquals(required, login.passwordField.getError().toString());
        assertEquals(View.INVISIBLE, login.loadingAnimation.getVisibility());

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the login stops with a toast before sending anything, so the
        // spinner never shows.
        shadowOf(cm).setActiveNetworkInfo(null);
        login = typeAndLogin("demo@example.com", "demo123");
        assertEquals("No connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, login.loadingAnimation.getVisibility());
    }

    @Test
    public void signedInSplashSignsInAgainAndStoresTheFreshList() throws Exception {
        signIn();
        // An empty list is saved first, so finding four servers afterwards proves the splash
        // fetched and stored a fresh list.
        AppPrefs.writeServerFile("{\"server\":[]}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleFor(1000);
        // After a second of idle time the animation is still showing while the sign-in runs.
        assertEquals(View.VISIBLE, splash.lottieView.getVisibility());
        waitFor(() -> startedClass(splash) != null);
        assertEquals(MainActivity.class.getName(), startedClass(splash));
        assertEquals(4, new JSONObject(AppPrefs.readServerFile()).getJSONArray("server").length());
    }

    @Test
    public void splashWithLatencyBasedSelectionOffOpensMainAtOnce() {
        signIn();
        // With latency_based off the splash opens main without signing in again, so the empty list
        // saved next stays as it is.
        context.getSharedPreferences(AppPrefs.prefsName, 0).edit().putBoolean("latency_based", false).commit();
        AppPrefs.writeServerFile("{\"server\":[]}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleFor(1000);
        assertEquals(MainActivity.class.getName(), startedClass(splash));
        assertEquals("{\"server\":[]}", AppPrefs.readServerFile());
    }
}
